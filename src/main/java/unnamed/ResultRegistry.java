/*
 * Keeps three stores, all keyed by the same registration key: callbacks, parsed results and a
 * Bundle of pending results.
 */
package unnamed;

import android.os.Bundle;
import java.util.HashMap;

/** Stands in for androidx-activity's ActivityResultRegistry (its private maps are not reachable in the served class). */
public class ResultRegistry {
    public final HashMap callbacks = new HashMap();
    public final HashMap parsedResults = new HashMap();
    public final Bundle pendingResults = new Bundle();

    /**
     * Clears the key from all three stores, so a later registration under the same key starts with
     * no old callback or result.
     */
    public void unregister(String key) {
        callbacks.remove(key);
        parsedResults.remove(key);
        pendingResults.remove(key);
    }
}
