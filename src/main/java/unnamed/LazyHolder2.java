/*
 * Lazily published singleton that supplies one MeasurementFlagValues instance. The store fence
 * keeps the holder write ahead of the INSTANCE write.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class LazyHolder2 implements ValueSupplier {
   public static final LazyHolder2 INSTANCE;
   public InstanceSupplier holder;

   static {
      LazyHolder2 instance = new LazyHolder2();
      InstanceSupplier supplier = InstanceSuppliers.ofInstance(new MeasurementFlagValues());
      instance.holder = supplier;
      VarHandle.storeStoreFence();
      INSTANCE = instance;
   }

   /**
    * Returns the same instance on every call.
    */
   public final Object get() {
      return this.holder.instance;
   }
}
