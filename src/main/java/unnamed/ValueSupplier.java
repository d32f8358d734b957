/*
 * A no-argument source of one object, with no checked exceptions.
 */
package unnamed;

/** Stands in for the shaded Guava Supplier of play-services-measurement's flag suppliers. */
public interface ValueSupplier {
    Object get();
}
