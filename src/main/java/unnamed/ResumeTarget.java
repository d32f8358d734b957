/*
 * Something that can be resumed: it exposes its coroutine context, and resumeWith takes a single
 * result object.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Stands in for the continuation a DispatchedContinuation wraps (its context; resumed with a boxed result). */
public interface ResumeTarget {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
