/*
 * Runnable whose kind picks how task runs. Kinds 0 and 1 record an exception on the future's
 * ResultFuture, and kind 0 also rethrows it. Kind 3 first applies the owner's thread priority and
 * optional StrictMode policy. Any other kind also sets the result to null when task returns
 * normally. The fields that kind uses must be set before run.
 */
package unnamed;

public final class TaskRunnable implements Runnable {

    public final int kind;

    public Runnable task;
    public ExecutionTask future;
    public NamedThreadFactory owner;

    public TaskRunnable(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Runnable task = this.task;
                ExecutionTask future = this.future;
                try {
                    task.run();
                } catch (final Exception e) {
                    ((ResultFuture) future.result).setException(e);
                    // always rethrow
                    throw e;
                }
                return;
            case 1:
                task = this.task;
                future = this.future;
                // Unlike kind 0, the exception is recorded and not rethrown, so run returns
                // normally.
                try {
                    task.run();
                } catch (final Exception e) {
                    ((ResultFuture) future.result).setException(e);
                }
                return;
            case 3:
                // The thread of a NamedThreadFactory runs with its priority and policy.
                android.os.Process.setThreadPriority(owner.priority);
                // A null policy leaves the thread's current StrictMode policy in place.
                if (owner.threadPolicy != null) {
                    android.os.StrictMode.setThreadPolicy(owner.threadPolicy);
                }
                this.task.run();
                return;
            default:
                task = this.task;
                FeatureFlags result = (ResultFuture) this.future.result;
                try {
                    task.run();
                    // Reached only when task returns without throwing; a failure goes to
                    // setException instead.
                    result.set(null);
                } catch (final Exception e) {
                    result.setException(e);
                }
                return;
        }
    }
}
