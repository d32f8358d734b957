/*
 * Subclass of PathState with two constructors whose bodies are empty; neither stores its
 * arguments.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

public final class MatrixPathState extends PathState {
    public MatrixPathState(PathStateBuilder builder) {
    }

    public MatrixPathState(ArrayList paths, Matrix matrix) {
    }
}
