/*
 * Continuation for SuspendingCall.call: it keeps the resumed value in result along with a label,
 * and invokeSuspend re-enters the owner's call, passing itself.
 */
package unnamed;

public final class SuspendContinuation extends AbstractTask {
    public Object result;
    public int label;
    public final SuspendingCall owner;
    public SuspendingCall delegate;
    public Object state;

    public SuspendContinuation(SuspendingCall call, TaskContinuation completion) {
        super(completion);
        owner = call;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Sets the sign bit of label and keeps its lower bits; for example, label 2 becomes
        // 0x80000002.
        label |= Integer.MIN_VALUE;
        return owner.call(null, this);
    }
}
