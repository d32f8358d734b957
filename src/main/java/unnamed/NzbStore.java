/*
 * Static shared state. reset clears the pending list and the start index together while holding
 * the class lock.
 */
package unnamed;

/**
 * The NZBs loaded for download and the index of the file to start with; guarded by the class lock.
 */
public final class NzbStore {
    public static RecordIndex[] pending;
    public static int startIndex;

    public static void ensureLoaded() {
    }

    public static synchronized void reset() {
        pending = null;
        startIndex = 0;
    }
}
