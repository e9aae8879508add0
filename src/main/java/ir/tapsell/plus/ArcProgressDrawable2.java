/*
 * Draws the drawable's level as a circular arc that starts at the top, with a style chosen at
 * construction deciding whether the start angle also turns as the level grows. A checked flag,
 * exposed through Toggleable, makes drawProgress issue the arc draw a second time. Each change of
 * the flag or the level requests a redraw.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class ArcProgressDrawable2 extends BaseProgressDrawable implements Toggleable {
    public boolean doubleArc;
    /**
     * Degrees the start angle moves across the full level range: 0 keeps it at -90, and 360 turns
     * it one full circle.
     */
    public final float sweepScale;

    public ArcProgressDrawable2(int i) {
        // Style 0 keeps the start angle fixed and style 1 rotates it; any other value throws
        // IllegalArgumentException.
        if (i == 0) {
            this.sweepScale = 0.0f;
        } else if (i != 1) {
            throw new IllegalArgumentException("Invalid value for style");
        } else {
            this.sweepScale = 360.0f;
        }
    }

    @Override
    public final boolean isChecked() {
        return this.doubleArc;
    }

    @Override
    public final void setChecked(boolean z) {
        if (this.doubleArc != z) {
            this.doubleArc = z;
            invalidateSelf();
        }
    }

    @Override
    public final void drawProgress(Canvas canvas, Paint paint) {
        int level = getLevel();
        // Level 0 draws nothing.
        if (level != 0) {
            float f = ((float) level) / 10000.0f;
            // Example: level 5000 gives f 0.5 and a sweep of 180; with sweepScale 360 the start is
            // 90, and with 0 it stays at -90.
            float f2 = (f * this.sweepScale) + -90.0f;
            float f3 = f * 360.0f;
            canvas.drawArc(BaseProgressDrawable.bounds, f2, f3, false, paint);
            if (this.doubleArc) {
                canvas.drawArc(BaseProgressDrawable.bounds, f2, f3, false, paint);
            }
        }
    }

    @Override
    public final boolean onLevelChange(int i) {
        invalidateSelf();
        // Returning true tells Drawable that the level change affects what is drawn.
        return true;
    }
}
