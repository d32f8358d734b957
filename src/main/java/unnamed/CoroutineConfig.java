/*
 * Holds one compile-time constant, value, fixed at zero.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' system-property config read by MainDispatcherLoader. */
public final class CoroutineConfig {
    public static final int value = 0;
}
