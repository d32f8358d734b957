/*
 * Gives each thread its own EventLoopState, created on that thread's first call to current and
 * returned again on every later call from the same thread.
 */
package unnamed;

/** Stands in for kotlinx-coroutines' internal ThreadLocalEventLoop. */
public final class ThreadLocalEventLoop {
    private static final ThreadLocal<EventLoopState> LOOP = ThreadLocal.withInitial(EventLoopState::new);

    public static EventLoopState current() {
        return LOOP.get();
    }
}
