/*
 * A SimpleArrayMap whose initial capacity is given at construction.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

/** A map kept in arrays, sized up front. */
public class ArrayBackedMap<K, V> extends SimpleArrayMap<K, V> {
    public ArrayBackedMap(int capacity) {
        super(capacity);
    }
}
