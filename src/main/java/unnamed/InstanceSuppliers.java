/*
 * Wraps any object, null included, in a new InstanceSupplier; each call creates a new holder.
 */
package unnamed;

/** Stands in for the shaded Guava Suppliers.ofInstance. */
public final class InstanceSuppliers {
    public static InstanceSupplier ofInstance(Object instance) {
        InstanceSupplier holder = new InstanceSupplier();
        holder.instance = instance;
        return holder;
    }
}
