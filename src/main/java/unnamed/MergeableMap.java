/*
 * Insertion-ordered map with a public mutable flag that starts true; ensureMutable throws
 * UnsupportedOperationException once the flag is false.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stands in for protobuf-lite's MapFieldLite: a map that can be made immutable. */
public final class MergeableMap extends LinkedHashMap {
    public boolean mutable = true;

    public MergeableMap() {
    }

    /**
     * Copies the entries in the source's iteration order; the flag still starts true, whatever the
     * source was.
     */
    public MergeableMap(Map map) {
        super(map);
    }

    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
