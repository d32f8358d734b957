/*
 * width() and height() just return the public fields; dimensions is a separate array that is not
 * kept in step with them.
 */
package unnamed;

/** Stands in for constraintlayout-core's ConstraintWidgetContainer as ClientHelper reads it. */
public class LayoutParent {
    public int[] dimensions = new int[2];
    public int width;
    public int height;

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
