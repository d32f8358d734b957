/*
 * A callback given the finished task; its return value goes back to the caller.
 */
package unnamed;

/** A completion callback of a pending task. */
public interface SuccessListener {
    Object onCompleted(PendingTask task);
}
