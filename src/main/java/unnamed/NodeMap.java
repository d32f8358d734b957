package unnamed;

import java.util.HashMap;

/** A map of nodes to their values. */
public class NodeMap<K, V> extends HashMap<K, V> {
}
