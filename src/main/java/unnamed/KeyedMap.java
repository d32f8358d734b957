package unnamed;

import java.util.HashMap;

// created by dl for NntpServerRegistry.kt (visitDependency: node -> its edges)
/** A map from a key to the items listed for it. */
public class KeyedMap<K, V> extends HashMap<K, V> {
}
