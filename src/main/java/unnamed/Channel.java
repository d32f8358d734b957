/*
 * Keeps a volatile state changed atomically through STATE_UPDATER, which finds the field by its
 * name. Renaming state therefore fails when the class loads. getScheduler always returns the empty
 * coroutine context.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Stands in for kotlinx-coroutines' internal DispatchedContinuation (its reusable-waiter state). */
public class Channel implements Completion2 {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Channel.class, Object.class, "state");

    public volatile Object state;

    @Override
    public CoroutineContext getScheduler() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
