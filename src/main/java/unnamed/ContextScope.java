/*
 * Coroutine scope that exposes a settable context; for a context c, toString gives
 * CoroutineScope(coroutineContext=c).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ContextScope implements CoroutineScope {
    public CoroutineContext coroutineContext;

    @Override
    public final CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + coroutineContext + ")";
    }
}
