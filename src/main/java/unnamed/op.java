package unnamed;

/** Stands in for an R8-merged static helper under its R8 name (m = Suppliers.ofInstance, k = kotlin lazy). */
public final class op {
    public static InstanceSupplier m(Object instance) {
        InstanceSupplier holder = new InstanceSupplier();
        holder.instance = instance;
        return holder;
    }

    public static kotlin.Lazy k(kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }
}
