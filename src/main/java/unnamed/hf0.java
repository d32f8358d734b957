package unnamed;

/** Stands in for lifecycle's Lifecycle.State as R8 shaded it. */
public enum hf0 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
