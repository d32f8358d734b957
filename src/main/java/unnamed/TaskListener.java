/*
 * Callback pair that returns a boolean, one method for a TaskResult and one for an Exception.
 */
package unnamed;

public interface TaskListener {
    boolean onResult(TaskResult result);

    boolean onError(Exception exception);
}
