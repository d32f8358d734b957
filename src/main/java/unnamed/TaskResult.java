/*
 * A task's outcome: its value, its error and whether it has finished, plus the last listener
 * registered.
 */
package unnamed;

/** Stands in for play-services-tasks' Task (its outcome). */
public class TaskResult {
    public Object result;
    public Exception error;
    public boolean complete;

    public boolean succeeded() {
        // True only once complete with no error; an unfinished task reports false even when no
        // error is set.
        return complete && error == null;
    }

    public Object result() {
        return result;
    }

    public Exception error() {
        return error;
    }

    /** Registers a completion listener run on the given executor; the stand-in keeps the last one. */
    public void addListener(Object listener, Object executor) {
        // A second registration replaces the first listener and executor.
        this.listener = listener;
        this.executor = executor;
    }

    public Object listener;
    public Object executor;
}
