/*
 * Provides one shared instance whose scheduler can never be read, because getScheduler always
 * throws IllegalStateException.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Stands in for kotlin's CompletedContinuation: the upstream of a released continuation. */
public final class NoopTask implements Completion2 {
    public static final NoopTask INSTANCE = new NoopTask();

    @Override
    public CoroutineContext getScheduler() {
        throw new IllegalStateException("This continuation is already complete");
    }
}
