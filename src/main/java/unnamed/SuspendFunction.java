/*
 * A resumable task that records its arity. Subclasses must override create to build a fresh copy
 * for a completion.
 */
package unnamed;

/** Stands in for kotlin's SuspendLambda as StateMapLambda extends it (create a fresh lambda, resume it). */
public abstract class SuspendFunction extends AbstractTask implements Continuation {
    public final int arity;

    public SuspendFunction(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public Continuation create(Continuation completion, Object value) {
        // Any subclass that does not override create fails here at run time.
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
