package unnamed;

/** Stands in for an R8-merged static helper under its R8 name (m = Suppliers.ofInstance). */
public final class op {
    public static h81 m(Object instance) {
        h81 holder = new h81();
        holder.b = instance;
        return holder;
    }
}
