/*
 * Base for suspend blocks that record their arity and build a fresh instance for each run through
 * create. Subclasses must override create, because the base version throws
 * UnsupportedOperationException.
 */
package unnamed;

/** Stands in for kotlin's SuspendLambda as ListCollector extends it (create a fresh lambda, resume it). */
public abstract class CoroutineBlock extends AbstractTask implements TaskContinuation {
    public final int arity;

    public CoroutineBlock(int arity, TaskContinuation completion) {
        super(completion);
        this.arity = arity;
    }

    public TaskContinuation create(TaskContinuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
