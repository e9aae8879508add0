/*
 * Path operation that adds an elliptical arc, bounded by a fixed rectangle, to a path that has
 * already been mapped through a transform. startAngle and sweepAngle are set after construction
 * and are read each time the arc is added.
 */
package ir.tapsell.plus;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcEdge extends PathOperation {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public float startAngle;
    public float sweepAngle;
    public static final RectF tempBounds = new RectF();

    public ArcEdge(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void addArcToPath(Matrix transform, Path path) {
        // Matrix.invert writes the inverse into this.matrix, so the path is taken back to
        // untransformed coordinates, the arc is added there, and the transform is applied again;
        // tempBounds is one static rectangle shared by all instances and is refilled on each call.
        transform.invert(this.matrix);
        path.transform(this.matrix);
        tempBounds.set(this.left, this.top, this.right, this.bottom);
        // forceMoveTo is false, so the arc is joined to the path's current point by a line instead
        // of starting a new contour.
        path.arcTo(tempBounds, this.startAngle, this.sweepAngle, false);
        path.transform(transform);
    }
}
