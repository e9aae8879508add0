/*
 * Abstract drawing contract for a progress indicator. Subclasses paint frames, rings, items and
 * cells onto a Canvas and report their intrinsic size, using the ProgressSpec passed in.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class IndicatorDrawer {
    /**
     * Fixed at construction and available to every drawing method.
     */
    public final ProgressSpec spec;

    public abstract void drawCell(int i, int i2, Canvas canvas, Paint paint);

    public abstract void drawFrame(Canvas canvas, Rect rect, float f, boolean z, boolean z2);

    public abstract void drawItem(Canvas canvas, Paint paint, ViewMetrics viewMetrics, int i);

    public abstract void drawRing(Canvas canvas, Paint paint, float f, float f2, int i, int i2, int i3);

    public abstract int getIntrinsicHeight();

    public abstract int getIntrinsicWidth();

    public IndicatorDrawer(ProgressSpec spec) {
        this.spec = spec;
    }
}
