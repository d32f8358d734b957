/*
 * solve returns the anchor itself as its variable, and set records one value per variable in
 * values. A later set on the same anchor replaces the earlier value.
 */
package unnamed;

/** Stands in for constraintlayout-core's LinearSystem (variables of anchors, fixed values). */
public class LayoutSolver {
    public final java.util.HashMap<Object, Integer> values = new java.util.HashMap<>();

    public Object solve(LayoutAnchor anchor) {
        return anchor;
    }

    public void set(Object variable, int value) {
        values.put(variable, value);
    }
}
