/*
 * Plain mutable data with no logic; callers read and write both fields directly.
 */
package unnamed;

/** Stands in for constraintlayout-core's ConstraintAnchor as ClientHelper pins it (its margin and solver variable). */
public class LayoutAnchor {
    public int margin;
    public Object solved;
}
