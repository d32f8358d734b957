/*
 * Gives a continuation's CoroutineContext through getScheduler, which Continuation inherits and
 * ContinuationImpl implements.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Stands in for the completion side of kotlin's Continuation as the continuation classes of this package use it. */
public interface Completion2 {
    CoroutineContext getScheduler();
}
