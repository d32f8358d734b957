/*
 * Runs only the wrapped callable and passes its result or exception straight through; holder and
 * task are stored but never read by call.
 */
package unnamed;

import java.util.concurrent.Callable;

/** Stands in for firebase-common's scheduled-callable lambda. */
public final class ScheduledCallable implements Callable {
    public SchedulerHolder holder;
    public Callable callable;
    public ExecutionTask task;

    @Override
    public Object call() throws Exception {
        return callable.call();
    }
}
