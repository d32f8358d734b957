/*
 * Declares the key lookup that concrete immutable maps implement.
 */
package unnamed;

/** Stands in for the shaded Guava RegularImmutableMap of play-services. */
public abstract class ImmutableMapBase {
    public abstract Object get(Object key);
}
