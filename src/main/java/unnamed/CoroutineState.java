/*
 * Saved state for resuming ProcessUtil.dispatch: invokeSuspend records the result and sets the
 * sign bit of stateFlags before re-entering dispatch with this object.
 */
package unnamed;

public final class CoroutineState extends AbstractTask {
    public RefHolder collector;
    public Upstream upstream2;
    public Object result;
    public int stateFlags;

    public CoroutineState(Completion2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return ProcessUtil.dispatch(null, this);
    }
}
