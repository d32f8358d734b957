package unnamed;

import androidx.collection.SimpleArrayMap;

// created by dl for ViewUtils.parseOverrides
/** A map kept in arrays. */
public class KeyValueArray extends SimpleArrayMap<Object, Object> {
    public KeyValueArray(int capacity) {
        super(capacity);
    }
}
