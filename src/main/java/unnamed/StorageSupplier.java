/*
 * Carries a kind plus the context and key that storage is opened for, set after construction.
 */
package unnamed;

/** Stands in for firebase-common's heartbeat storage supplier: the context and app key it opens storage for. */
public final class StorageSupplier {
    public final int kind;
    public Object context;
    public Object key;

    public StorageSupplier(int kind) {
        this.kind = kind;
    }
}
