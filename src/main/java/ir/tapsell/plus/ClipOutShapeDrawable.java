/*
 * Material shape drawable whose stroke leaves out a rectangular area held in roundedRect.bounds.
 * setBounds moves that rectangle and calls invalidateSelf only when a coordinate actually changes.
 * drawStrokeShape clips the rectangle out of the canvas around the stroke, between save and
 * restore, and draws normally when the rectangle is empty. mutate swaps in a new
 * RoundedRectDrawable built from the current one. roundedRect must be assigned before setBounds or
 * drawStrokeShape runs.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class ClipOutShapeDrawable extends MaterialShapeDrawable {

    public static final int INITIAL_VALUE = 0;
    public RoundedRectDrawable roundedRect;

    public ClipOutShapeDrawable(ShapeModel shapeModel) {
        super(shapeModel);
    }

    public final void setBounds(float left, float top, float right, float bottom) {
        RectF bounds = this.roundedRect.bounds;

        if (left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @Override
    public final void drawStrokeShape(android.graphics.Canvas canvas) {
        if (roundedRect.bounds.isEmpty()) {
            super.drawStrokeShape(canvas);
        } else {
            canvas.save();

            // Canvas.clipOutRect only exists from API 26, so older versions get the same exclusion
            // through a DIFFERENCE clip.
            if (Build.VERSION.SDK_INT >= 26) {
                GraphicsCompat.clipOutRect(canvas, roundedRect.bounds);
            } else {
                canvas.clipRect(roundedRect.bounds, Region.Op.DIFFERENCE);
            }

            super.drawStrokeShape(canvas);
            canvas.restore();
        }
    }

    @Override
    public final Drawable mutate() {
        this.roundedRect = new RoundedRectDrawable(roundedRect);
        return this;
    }
}
