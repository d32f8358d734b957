package unnamed;

/** Stands in for the transform block of kotlinx-coroutines' mapLatest / transformLatest. */
public interface ChildJob {
}
