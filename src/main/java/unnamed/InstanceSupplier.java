package unnamed;

/** Stands in for the shaded Guava Suppliers.ofInstance holder under its R8 name (b = instance). */
public final class InstanceSupplier {
    public Object b;
}
