/*
 * VALUES lists the ordinals 0 through 6 in order.
 */
package unnamed;

/** Stands in for an R8 enum (unboxed to int ordinals) that SwitchMappings maps. */
public final class ResultChecker {
    public static final int[] VALUES = {0, 1, 2, 3, 4, 5, 6};
}
