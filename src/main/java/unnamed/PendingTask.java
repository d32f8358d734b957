/*
 * Owns one TaskResult, made with the object and never replaced, since the field is final.
 */
package unnamed;

/** Stands in for play-services-tasks' TaskCompletionSource. */
public class PendingTask {
    public final TaskResult task = new TaskResult();
}
