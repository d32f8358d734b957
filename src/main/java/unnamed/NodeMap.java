package unnamed;

import java.util.HashMap;

// created by dl for NntpServerRegistry.kt
/** A map of nodes to their values. */
public class NodeMap<K, V> extends HashMap<K, V> {
}
