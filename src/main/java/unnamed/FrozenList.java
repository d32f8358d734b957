package unnamed;

/** Stands in for the shaded Guava ImmutableList (its descriptive name in this package; see co1). */
public abstract class FrozenList extends co1 {
}
