/*
 * A continuation base whose three entry points chain resolve to resumeWith to invokeSuspend. The
 * context it runs in comes from its completion.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Stands in for kotlin's BaseContinuationImpl: a continuation of a suspend function that resumes
 * its state machine through invokeSuspend (subclasses name the entry resumeWith or resolve).
 */
public abstract class TaskBase implements Completion2 {
    public final Completion2 completion;

    public TaskBase(Completion2 completion) {
        this.completion = completion;
    }

    public Object invokeSuspend(Object result) {
        // By default returns the result unchanged, so an un-overridden chain just echoes its
        // input.
        return result;
    }

    public Object resumeWith(Object result) {
        return invokeSuspend(result);
    }

    public Object resolve(Object value) {
        return resumeWith(value);
    }

    @Override
    public CoroutineContext getScheduler() {
        // Without a completion, the empty context is used; otherwise the completion's context is
        // taken, recursively up the chain.
        return completion == null ? EmptyCoroutineContext.INSTANCE : completion.getScheduler();
    }

    /** Releases what the continuation intercepted; nothing here. */
    public void dispose() {
    }
}
