/*
 * Base for transforms that apply a Matrix to a Path, with one reusable matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransform {
   public final Matrix matrix = new Matrix();

   public abstract void apply(Matrix transform, Path path);
}
