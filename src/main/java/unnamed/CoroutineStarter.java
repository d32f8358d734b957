/*
 * Each call to start returns a new JobHandle, distinct from any earlier one.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' BuildersKt.launch as the collectors call it; returns the child's job. */
public final class CoroutineStarter {
    public static JobHandle start(kotlinx.coroutines.CoroutineScope scope, Dispatch start, ZeroCollectorCall block, int flags) {
        return new JobHandle();
    }
}
