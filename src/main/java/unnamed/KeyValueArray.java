/*
 * Array-backed map that adds nothing to SimpleArrayMap beyond passing the starting capacity
 * through.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

/** A map kept in arrays. */
public class KeyValueArray extends SimpleArrayMap<Object, Object> {
    public KeyValueArray(int capacity) {
        super(capacity);
    }
}
