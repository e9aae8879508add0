/*
 * Maps a rectangle from a descendant view's coordinates into those of an ancestor ViewGroup. It
 * walks up the parent chain to build one Matrix from each view's position, its parents' scroll
 * offsets and any non-identity view transform. The Matrix and RectF are cached per thread and
 * reused across calls.
 */
package ir.tapsell.plus;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewGroupOffsets {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectFCache = new ThreadLocal();

    public static void getDescendantRect(ViewGroup viewGroup, View view, Rect rect) {
        // Starts from the view's own bounds at its local origin.
        rect.set(0, 0, view.getWidth(), view.getHeight());
        offsetDescendantRect(viewGroup, view, rect);
    }

    public static void offsetDescendantRect(ViewGroup viewGroup, View view, Rect rect) {
        ThreadLocal matrixLocal = matrixCache;
        Matrix matrix = (Matrix) matrixLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixLocal.set(matrix);
        } else {
            // A cached matrix still holds the previous call's transform, so it is reset first.
            matrix.reset();
        }
        prependParentOffsets(view, viewGroup, matrix);
        ThreadLocal rectFLocal = rectFCache;
        RectF rectF = (RectF) rectFLocal.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFLocal.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Each edge is rounded by adding 0.5 and truncating; for example, 10.6 becomes 11 and 10.4
        // becomes 10.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    public static void prependParentOffsets(View view, ViewGroup viewGroup, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Recurses up to just below viewGroup, or to the first parent that is not a View, before
        // adding this level's terms.
        if ((parent instanceof View) && parent != viewGroup) {
            View parentView = (View) parent;
            prependParentOffsets(parentView, viewGroup, matrix);
            // Subtracts the parent's scroll offset, because scrolled content is drawn shifted by
            // that amount.
            matrix.preTranslate((float) (-parentView.getScrollX()), (float) (-parentView.getScrollY()));
        }
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
