package unnamed;

public final class ContinuationWrapper extends AbstractTask {
   public im0 scope;
   public final y41 owner;
   public boolean started;
   public Object result;
   public int labelState;

   public ContinuationWrapper(y41 owner, AbstractTask completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Sets the sign bit while keeping the low bits, so 1 becomes 0x80000001.
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.c((im0)null, this);
   }
}
