/*
 * Keeps the caller's continuation and context for a scoped coroutine; both completion hooks do
 * nothing unless a subclass overrides them.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stands in for kotlinx-coroutines' ScopeCoroutine; the served class has other member names and
 * takes a kotlin Continuation.
 */
public abstract class ScopeCoroutineBase {
    public final Continuation uCont;
    public final CoroutineContext context;

    public ScopeCoroutineBase(Completion2 continuation, CoroutineContext context) {
        // continuation must also be a Continuation, or the constructor throws ClassCastException.
        this.uCont = (Continuation) continuation;
        this.context = context;
    }

    public void afterCompletion(Object state) {
    }

    public void afterResume(Object state) {
    }
}
