/*
 * Fills a path with the bounds as one clockwise rectangle, whatever shape, overlay, interpolation
 * or listener is passed.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/** Stands in for material's ShapeAppearancePathProvider: builds the outline path of a shape (a plain rectangle here). */
public final class ShapePathBuilder {
    public static final ShapePathBuilder INSTANCE = new ShapePathBuilder();

    public void buildPath(OutlineShape shape, Object overlay, float interpolation, RectF bounds, Object listener, Path path) {
        // Clears earlier contours, so repeated calls on one Path never stack rectangles.
        path.rewind();
        path.addRect(bounds, Path.Direction.CW);
    }
}
