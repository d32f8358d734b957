package unnamed;

import java.lang.invoke.VarHandle;

public final class LazyHolder2 implements ValueSupplier {
   public static final LazyHolder2 INSTANCE;
   public h81 holder;

   static {
      LazyHolder2 instance = new LazyHolder2();
      h81 supplier = op.m(new y52());
      instance.holder = supplier;
      // The holder write becomes visible before INSTANCE is published, so readers never see a null
      // holder.
      VarHandle.storeStoreFence();
      INSTANCE = instance;
   }

   public final Object get() {
      return (y52)this.holder.b;
   }
}
