/*
 * Holds a kind chosen at construction; combine takes a context and a JobHandle element and returns
 * a context.
 */
package unnamed;

/** Stands in for kotlin's CoroutineContext.plus fold lambda (kind 1: add the element to the context). */
public final class ContextCombiner {
    public final int kind;

    public ContextCombiner(int kind) {
        this.kind = kind;
    }

    public Object combine(Object context, JobHandle element) {
        return context;
    }
}
