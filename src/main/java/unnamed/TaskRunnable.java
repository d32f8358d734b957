package unnamed;

public final class TaskRunnable implements Runnable {

    public final int kind;

    public Runnable task;
    public ExecutionTask future;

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
                try {
                    task.run();
                } catch (final Exception e) {
                    ((ResultFuture) future.result).setException(e);
                }
                return;
            default:
                task = this.task;
                FeatureFlags result = (ResultFuture) this.future.result;
                try {
                    task.run();
                    result.set(null);
                } catch (final Exception e) {
                    result.setException(e);
                }
                return;
        }
    }
}
