/*
 * Unchanging bundle of what one run of a transform needs: the transform job, the collector it
 * emits into, the current value and the completion to resume, all fixed in the constructor.
 */
package unnamed;

/** Stands in for the child-coroutine block of kotlinx-coroutines' transformLatest (runs the transform on one value). */
public final class ZeroCollectorCall {
    public final ChildJob transform;
    public final ListCollectorBase collector;
    public final Object value;
    public final Object completion;

    public ZeroCollectorCall(ChildJob transform, ListCollectorBase collector, Object value, Object completion) {
        this.transform = transform;
        this.collector = collector;
        this.value = value;
        this.completion = completion;
    }
}
