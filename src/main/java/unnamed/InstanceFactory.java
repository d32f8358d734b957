/*
 * Creates one object from a ScopeBuilder container; the single method lets a lambda implement it.
 */
package unnamed;

/** Stands in for firebase-components' ComponentFactory (create an instance from the container). */
public interface InstanceFactory {
    Object create(ScopeBuilder container);
}
