/*
 * A suspend task started by passing it its continuation.
 */
package unnamed;

/** Stands in for the suspend function type of the tasks runAllSuspending runs (invoke(continuation)). */
public interface SuspendTask {
    Object invoke(Object continuation);
}
