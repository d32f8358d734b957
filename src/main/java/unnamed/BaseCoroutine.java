/*
 * Abstract coroutine step with a fixed arity. A subclass that can be restarted must override
 * create, because the default throws UnsupportedOperationException.
 */
package unnamed;

/** Stands in for kotlin's SuspendLambda: a continuation that also creates fresh copies of its lambda. */
public abstract class BaseCoroutine extends AbstractTask {
    public final int arity;

    public BaseCoroutine(int arity, Completion2 completion) {
        super(completion);
        this.arity = arity;
    }

    public Completion2 create(Completion2 completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
