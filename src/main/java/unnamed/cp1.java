package unnamed;

/** Stands in for the shaded Guava RegularImmutableMap of play-services under its R8 name. */
public abstract class cp1 {
    public abstract Object get(Object key);
}
