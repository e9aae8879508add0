/*
 * Abstract drawer base: subclasses draw onto a Canvas from a canvas matrix, target and padding;
 * each instance owns a Matrix, and one identity Matrix is shared statically.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {
    public static final Matrix identity = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix canvasMatrix, DrawTarget target, int padding, Canvas canvas);
}
