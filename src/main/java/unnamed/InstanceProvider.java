/*
 * Supplies an object on demand through one get method, so a lambda can implement it.
 */
package unnamed;

/** Stands in for the shaded Guava Supplier of play-services-measurement's flag providers. */
public interface InstanceProvider {
    Object get();
}
