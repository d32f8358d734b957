/*
 * Holds a job's state in one volatile field that STATE swaps atomically. tryStart and awaitRetry
 * compare a state the caller read earlier with the current one. A negative answer tells the caller
 * to read state again and retry. cancel writes the cause straight into state, after which isActive
 * turns false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Stands in for kotlinx-coroutines' JobSupport: its atomic state, cancel and the start/await steps. */
public class JobHandle {
    public static final AtomicReferenceFieldUpdater STATE = AtomicReferenceFieldUpdater.newUpdater(JobHandle.class, Object.class, "state");

    /**
     * Must stay volatile and typed Object, because STATE is built against this field by name and
     * newUpdater fails at class initialization otherwise.
     */
    public volatile Object state;

    /** Starts the job in the observed state: 0 already started, 1 started now, else retry. */
    public int tryStart(Object observedState) {
        // The swap is tried first: if state still equals observedState, it becomes RUNNING and 1
        // is returned; only a failed swap reaches the RUNNING test that picks 0 over -1.
        return STATE.compareAndSet(this, observedState, FetchState.RUNNING) ? 1 : observedState == FetchState.RUNNING ? 0 : -1;
    }

    public void cancel(Throwable cause) {
        state = cause;
    }

    /** Prepares to wait for the job in the observed state; a negative answer means read it again. */
    public int awaitRetry(Object observedState) {
        return STATE.get(this) == observedState ? 0 : -1;
    }

    public boolean isActive() {
        return !(state instanceof Throwable);
    }

    public java.util.concurrent.CancellationException getCancellationException() {
        // A cause that is not a CancellationException, or a state that is not a Throwable, yields
        // a new exception with a fixed message.
        return state instanceof java.util.concurrent.CancellationException ? (java.util.concurrent.CancellationException) state : new java.util.concurrent.CancellationException("Job was cancelled");
    }

    /** Folds this job into a context (kotlin's CoroutineContext.fold). */
    public Object fold(Object initial, ContextCombiner operation) {
        return operation.combine(initial, this);
    }
}
