package unnamed;

/** Stands in for the shaded Guava ImmutableList (its descriptive name in this package; see ImmutableListBase). */
public abstract class FrozenList extends ImmutableListBase {
}
