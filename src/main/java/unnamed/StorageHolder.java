/*
 * Holds a storage's resolved path and its path producer. Every instance shares one static lock
 * object and one set of active paths.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stands in for datastore-core-okio's OkioStorage (the active paths, its lock and the resolved path). */
public class StorageHolder {
    /**
     * Static, so this one lock object is common to every StorageHolder.
     */
    public static final Object lock = new Object();
    public static final Set activePaths = new LinkedHashSet();

    public kotlin.Lazy resolvedPath;
    public PathProducer pathProducer;
}
