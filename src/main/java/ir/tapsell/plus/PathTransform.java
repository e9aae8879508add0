/*
 * Abstract base that owns one Matrix per instance and leaves path transformation to subclasses.
 */
package ir.tapsell.plus;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransform {

    public final Matrix matrix = new Matrix();

    public abstract void transformPath(Matrix matrix, Path path);
}
