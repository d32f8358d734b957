/*
 * Holds the state of one suspended call made through owner: the scope, a started flag, the last
 * result and a label word. Resuming stores the incoming value and re-enters the owner's call with
 * this wrapper.
 */
package unnamed;

public final class ContinuationWrapper extends AbstractTask {
   public SuspendArgument scope;
   public final SuspendCallOwner owner;
   public boolean started;
   public Object result;
   public int labelState;

   public ContinuationWrapper(SuspendCallOwner owner, AbstractTask completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // OR-ing in the sign bit sets the top bit while leaving the lower label bits as they were.
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.call((SuspendArgument)null, this);
   }
}
