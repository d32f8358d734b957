package unnamed;

import java.util.AbstractMap;

public final class MapUtils {
	/**
	 * Merges second into first. An immutable first is replaced by a mutable copy, and an empty
	 * second returns first unchanged.
	 */
	public static final MergeableMap copyPutAll(Object first, Object second) {
		MergeableMap map1 = (MergeableMap) first;
		AbstractMap map = (MergeableMap) second;

        if (map.isEmpty()) {
            return map1;
        }
		if (!map1.mutable) {
			if (map1.isEmpty()) {
				map1 = new MergeableMap();
			} else {
				map1 = new MergeableMap(map1);
				map1.mutable = true;
			}
        }
        map1.ensureMutable();
        if (!map.isEmpty()) {
            map1.putAll(map);
        }
		return map1;
	}

}
