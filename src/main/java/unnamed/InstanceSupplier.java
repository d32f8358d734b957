/*
 * Holds one object in a public, mutable field, filled in by InstanceSuppliers.ofInstance.
 */
package unnamed;

/** Stands in for the shaded Guava Suppliers.ofInstance holder. */
public final class InstanceSupplier {
    public Object instance;
}
