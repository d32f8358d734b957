/*
 * Records where a suspended ChildCancelCollector.collect stopped and what it held in owner and
 * value, and takes the outcome when it is resumed. getContext borrows the completion's scheduler,
 * or the empty context when there is no completion.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Stands in for the continuation of ChildCancelCollector.collect (its saved label, owner and value). */
public class CollectSuspendState implements kotlin.coroutines.Continuation<Object> {
    public final ListCollectorBase collector;
    public final Continuation completion;
    public int label;
    public Object result;
    public Object owner;
    public Object value;

    public CollectSuspendState(ListCollectorBase collector, Continuation completion) {
        this.collector = collector;
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion == null ? EmptyCoroutineContext.INSTANCE : completion.getScheduler();
    }

    /** Keeps the outcome for the collector's next pass (the stand-in does not re-enter collect itself). */
    @Override
    public void resumeWith(Object outcome) {
        result = outcome;
        // Sets the top bit and keeps the step number in the low bits. For example, label 1 becomes
        // Integer.MIN_VALUE + 1, which is negative but still carries step 1.
        label |= Integer.MIN_VALUE;
    }
}
