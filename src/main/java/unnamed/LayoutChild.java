/*
 * Plain mutable record of one child's constraints, position, size, margins and visibility, with no
 * logic. Each instance creates its own four side anchors, its own baseline anchor and a two-slot
 * baselineMargins array, so no anchor is shared between children.
 */
package unnamed;

/** Stands in for constraintlayout-core's ConstraintWidget as ClientHelper pins it. */
public class LayoutChild {
    public int bottomConstraint;
    public int verticalBias;
    public LayoutAnchor baselineAnchor = new LayoutAnchor();
    public int[] baselineMargins = new int[2];
    public LayoutAnchor leftAnchor = new LayoutAnchor();
    public LayoutAnchor rightAnchor = new LayoutAnchor();
    public LayoutAnchor topAnchor = new LayoutAnchor();
    public LayoutAnchor bottomAnchor = new LayoutAnchor();
    public int horizontalStart;
    public int verticalStart;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int topMargin;
    public int visibility;
}
