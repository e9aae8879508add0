/*
 * Appends a line to (x, y), given in untransformed coordinates. The path is mapped by the matrix's
 * inverse, extended, then mapped back by the matrix.
 */
package ir.tapsell.plus;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PathLineEdge extends PathTransform {

  public float x;
  public float y;

  public PathLineEdge() {}

  @Override
  public final void transformPath(Matrix matrix, Path path) {
    Matrix inverse = this.matrix;
    matrix.invert(inverse);
    path.transform(inverse);
    path.lineTo(x, y);
    path.transform(matrix);
  }
}
