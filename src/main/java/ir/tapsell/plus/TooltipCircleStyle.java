/*
 * Draws a rounded-rectangle highlight around a prompt's focal view and its text. layoutItem
 * computes the padded base rectangle and its center. highlightValue scales that rectangle by f
 * into boundingRect, fades the paint and rebuilds the path. drawOverlay, isTouchInside and getPath
 * then all use that result, so layoutItem and highlightValue must run before them. setMode
 * supplies the color and the base alpha that fading scales from.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public final class TooltipCircleStyle extends OcrHost {
    /**
     * Base alpha taken from the last setMode color; each fade is computed from it rather than from
     * the paint's current alpha, so fades don't compound.
     */
    public int alpha;

    public RectF boundingRect;

    public PointF center;

    public RectF drawRect;

    public Paint paint;

    public Path path;
    public float radiusX;
    public float radiusY;

    @Override
    public final void drawOverlay(Canvas canvas) {
        canvas.drawRoundRect(this.boundingRect, this.radiusX, this.radiusY, this.paint);
    }

    @Override
    public final void highlightValue(TooltipBuilder tooltipBuilder, float f, float f2) {
        // For example, alpha 200 with f2 0.5 sets the paint alpha to 100.
        this.paint.setAlpha((int) (this.alpha * f2));
        FileUtils.scaleRect(this.center, this.drawRect, this.boundingRect, f, false);
        // The path is rebuilt after scaling so that it matches the boundingRect used for drawing
        // and hit tests.
        this.path.reset();
        this.path.addRoundRect(this.boundingRect, this.radiusX, this.radiusY, Path.Direction.CW);
    }

    @Override
    public final boolean isTouchInside(float f, float f2) {
        return this.boundingRect.contains(f, f2);
    }

    @Override
    public final Path getPath() {
        return this.path;
    }

    @Override
    public final void layoutItem(TooltipOptions options, Rect targetRect) {
        RectF viewRect = options.promptFocal.getBounds();
        RectF rectF = options.promptText.bounds;
        float f = options.textPadding;
        float f2 = rectF.top;
        float f3 = viewRect.top;
        // The top comes from whichever of the text and focal bounds is higher and the bottom from
        // the other one, each padded by textPadding; for example, text 100–150 above focal 200–260
        // with padding 10 gives 90–270. Left and right take the wider extent of the two.
        float f4 = f2 < f3 ? f2 - f : f3 - f;
        float f5 = (f2 < f3 ? viewRect.bottom : rectF.bottom) + f;
        this.drawRect.set(Math.min(rectF.left - f, viewRect.left - f), f4, Math.max(rectF.right + f, viewRect.right + f), f5);
        // The focal view's center is the anchor passed to scaleRect in highlightValue.
        this.center.x = viewRect.centerX();
        this.center.y = viewRect.centerY();
    }

    @Override
    public final void setMode(int i) {
        this.paint.setColor(i);
        this.alpha = Color.alpha(i);
        this.paint.setAlpha(this.alpha);
    }
}
