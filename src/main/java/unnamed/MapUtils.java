/*
 * Merges the second MergeableMap into the first. An empty second map returns the first unchanged.
 * An immutable empty first is replaced by a new map, and an immutable non-empty first is copied
 * and marked mutable before putAll. A mutable first is changed in place.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapUtils {
	public static final MergeableMap copyPutAll(Object first, Object second) {
		MergeableMap merged = (MergeableMap) first;
		AbstractMap additions = (MergeableMap) second;

        if (additions.isEmpty()) {
            return merged;
        }
		if (!merged.mutable) {
			if (merged.isEmpty()) {
				merged = new MergeableMap();
			} else {
				merged = new MergeableMap(merged);
				merged.mutable = true;
			}
        }
        merged.ensureMutable();
        if (!additions.isEmpty()) {
            merged.putAll(additions);
        }
		return merged;
	}

}
