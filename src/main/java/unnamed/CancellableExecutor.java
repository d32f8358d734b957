/*
 * Executor that hands each command straight to the wrapped executor, which must be set before the
 * first execute.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Stands in for firebase-common's executor wrapper made by newCancellableExecutor. */
public final class CancellableExecutor implements Executor {
    public Executor executor;

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
