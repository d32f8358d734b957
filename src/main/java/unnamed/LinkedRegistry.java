/*
 * ViewModel holding a single raw LinkedHashMap, which keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedRegistry extends androidx.lifecycle.ViewModel {
    public final LinkedHashMap entries = new LinkedHashMap();
}
