package unnamed;

/** Stands in for kotlinx-coroutines' SupervisorJob of a new coroutine holder. */
public final class Fallback extends JobHandle {
}
