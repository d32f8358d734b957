/*
 * Records a failure's cause, fixed at construction, and a handled flag that is volatile so a
 * change made on one thread is seen by readers on other threads.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' CompletedExceptionally (a failed state and whether it was handled). */
public class FailureState {
    public final Throwable cause;
    public volatile boolean handled;

    public FailureState(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
