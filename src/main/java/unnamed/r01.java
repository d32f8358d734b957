package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stands in for kotlinx-coroutines' ScopeCoroutine as R8 shaded it (m = uCont, o = afterCompletion,
 * p = afterResume); the served class has other member names and takes a kotlin Continuation.
 */
public abstract class r01 {
    public final Continuation m;
    public final CoroutineContext context;

    public r01(Completion2 continuation, CoroutineContext context) {
        this.m = (Continuation) continuation;
        this.context = context;
    }

    public void o(Object state) {
    }

    public void p(Object state) {
    }
}
