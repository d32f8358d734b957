package unnamed;

/** Stands in for an R8-merged static helper under its R8 name (m = Suppliers.ofInstance, k = kotlin lazy). */
public final class op {
    public static h81 m(Object instance) {
        h81 holder = new h81();
        holder.b = instance;
        return holder;
    }

    public static kotlin.Lazy k(kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }
}
