/*
 * Keeps a resume result and a label for a ContinuationOwner. invokeSuspend stores the result, sets
 * the label's sign bit, then hands itself to owner.resumeWith.
 */
package unnamed;

public final class OwnerContinuation extends AbstractTask {
    public ContinuationOwner delegate;
    public Object result;
    public int label;
    public final ContinuationOwner owner;

    public OwnerContinuation(ContinuationOwner owner, AbstractTask completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeWith(this);
    }
}
