/*
 * Counts the users of an event loop and runs queued unconfined tasks one at a time.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

/** Stands in for kotlinx-coroutines' internal EventLoop (use count and the unconfined queue). */
public class EventLoopState {
    public long useCount;
    public ArrayDeque<Object> unconfinedQueue;

    public void incrementUseCount(boolean unconfined) {
        // Unconfined users are counted in the high 32 bits (4294967296 is 1L << 32) and other
        // users in the low bits; one unconfined user and two plain users give 4294967298.
        useCount += unconfined ? 4294967296L : 1L;
    }

    public void decrementUseCount(boolean unconfined) {
        useCount -= unconfined ? 4294967296L : 1L;
    }

    /** Runs one queued unconfined continuation; false when none was queued. */
    public boolean processUnconfinedEvent() {
        ArrayDeque<Object> queue = unconfinedQueue;
        // A queue that was never created counts as empty, and each queued item must be a Runnable
        // or the cast fails.
        Object task = queue == null ? null : queue.removeFirstOrNull();
        if (task == null) {
            return false;
        }
        ((Runnable) task).run();
        return true;
    }
}
