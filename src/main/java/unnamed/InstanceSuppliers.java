package unnamed;

/** Stands in for the shaded Guava Suppliers.ofInstance. */
public final class InstanceSuppliers {
    public static h81 ofInstance(Object instance) {
        h81 holder = new h81();
        holder.b = instance;
        return holder;
    }
}
