/*
 * Holds an entry map and a frozen flag. entries() hands out a snapshot copy.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stands in for datastore-preferences' MutablePreferences: its entries and frozen flag. */
public final class StateMapHolder {
    public final Map map;
    public final Frozen frozen;

    public StateMapHolder(Map map, boolean frozen) {
        this.map = map;
        this.frozen = new Frozen(frozen);
    }

    public Map entries() {
        // A new LinkedHashMap each call keeps the iteration order, and changes to it never reach
        // map.
        return new LinkedHashMap(map);
    }

    /** The frozen flag (an AtomicBoolean in datastore). */
    public static final class Frozen {
        public final AtomicBoolean flag;

        public Frozen(boolean frozen) {
            // An AtomicBoolean, so the flag can be read and flipped across threads.
            this.flag = new AtomicBoolean(frozen);
        }
    }
}
