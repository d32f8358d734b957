/*
 * Pairs a dispatcher with the continuation it resumes. resumeWith forwards a result at once, while
 * run, as a Runnable, resumes with whatever is held in state.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** Stands in for kotlinx-coroutines' internal DispatchedContinuation (a continuation bound to its dispatcher). */
public class ContinuationImpl implements Continuation, Runnable {
    public CoroutineDispatcher dispatcher;
    public ResumeTarget continuation;
    public Object state;
    public int label;
    public Object capturedValue;

    @Override
    public kotlin.coroutines.CoroutineContext getScheduler() {
        return continuation.getContext();
    }

    @Override
    public Object resumeWith(Object result) {
        continuation.resumeWith(result);
        return null;
    }

    @Override
    public void run() {
        Object saved = state;
        // Cleared before resuming, so the object is not held after delivery and a repeated run
        // delivers null rather than the same value.
        state = null;
        // A FailureState becomes a failure result carrying its cause; any other value, null
        // included, is passed on as a success.
        continuation.resumeWith(saved instanceof FailureState ? ResultUtils.createFailure(((FailureState) saved).cause) : saved);
    }

    public void handleFatalException(Throwable exception) {
        throw new IllegalStateException("Fatal exception in coroutines machinery", exception);
    }
}
