/*
 * Runs one wrapped task; kind, holder, target and execution are carried but never read by run.
 */
package unnamed;

/** Stands in for firebase-common's scheduled-runnable lambdas (runs the task on the delegate executor). */
public final class ScheduledRunnable implements Runnable {
    public final int kind;
    public SchedulerHolder holder;
    public SchedulerHolder target;
    public Runnable runnable;
    public Object task;
    public ExecutionTask execution;

    public ScheduledRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // runnable wins when set. Otherwise task must be a Runnable: anything else throws
        // ClassCastException, and a null task throws NullPointerException.
        Runnable body = runnable != null ? runnable : (Runnable) task;
        body.run();
    }
}
