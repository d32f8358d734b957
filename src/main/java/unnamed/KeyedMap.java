package unnamed;

import java.util.HashMap;

/** A map from a key to the items listed for it. */
public class KeyedMap<K, V> extends HashMap<K, V> {
}
