/*
 * run only marks output's task complete. output must be set first, or run throws
 * NullPointerException.
 */
package unnamed;

/** Stands in for firebase-messaging's EnhancedIntentService lambdas (kind 2: handle the intent, then complete the task). */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public Object owner;
    public Object input;
    public PendingTask output;

    public MultiTaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        output.task.complete = true;
    }
}
