/*
 * Drains an iterator into a new ArrayList in iteration order, and returns a list as an Iterable
 * without copying it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stands in for kotlin's sequence helpers (asSequence / toList) MainDispatcherLoader uses. */
public final class IteratorUtils {
    public static List toList(Iterator iterator) {
        ArrayList list = new ArrayList();
        // This consumes the iterator, so a second call on the same iterator gives an empty list.
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

    public static Iterable toIterable(List list) {
        return list;
    }
}
