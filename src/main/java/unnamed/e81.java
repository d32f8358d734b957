package unnamed;

/** Stands in for the shaded Guava Supplier under its R8 name. */
public interface e81 extends ValueSupplier {
}
