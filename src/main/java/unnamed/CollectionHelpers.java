package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Stands in for kotlin's CollectionsKt.toMutableList as firebase-sessions calls it. */
public final class CollectionHelpers {
    public static ArrayList toArrayList(Iterable iterable) {
        if (iterable instanceof Collection) {
            return new ArrayList((Collection) iterable);
        }
        ArrayList list = new ArrayList();
        for (Object item : iterable) {
            list.add(item);
        }
        return list;
    }
}
