package unnamed;

public final class OwnerContinuation extends AbstractTask {
    public ContinuationOwner delegate;
    public Object result;
    public int label;
    public final ContinuationOwner owner;

    public OwnerContinuation(ContinuationOwner owner2, AbstractTask abstractTask) {
        super(abstractTask);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its low 31 bits unchanged, then hands this object
        // back to the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeWith(this);
    }
}
