/*
 * Rectangular focal shape for a prompt drawn around a target view. updateFromView measures the
 * view relative to its parent into a padded rectangle and a center point. buildPath scales that
 * rectangle about the center into baseRect and turns it into a rounded path, while animate scales
 * it separately into targetRect for the ripple. draw paints the optional ripple and then the path,
 * and contains hit-tests against baseRect, so buildPath must follow updateFromView for either to
 * see current bounds.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

public final class RectanglePromptFocal extends Shape2 {
    /**
     * Current ripple alpha, recomputed by animate from the inherited base ripple alpha.
     */
    public int alpha;
    /**
     * Scaled bounds used by both the path and the hit test; written by buildPath.
     */
    public RectF baseRect;
    public float cornerRadiusX;
    public float cornerRadiusY;
    /**
     * View bounds grown by padding on every side; the unscaled source for both scaled rectangles.
     */
    public RectF paddedRect;
    public Paint paint;
    public Path path;
    public float padding;
    public PointF center;
    /**
     * Ripple bounds, scaled from paddedRect by animate.
     */
    public RectF targetRect;

    @Override
    public final boolean contains(float x, float y) {
        return this.baseRect.contains(x, y);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.drawRipple) {
            // The paint's colour and alpha are saved so the ripple's settings do not carry over to
            // the path drawn next.
            int alpha = this.paint.getAlpha();
            int color = this.paint.getColor();
            // Colour 0 is fully transparent and would hide the ripple, so -1 (opaque white) is
            // used instead.
            if (color == 0) {
                this.paint.setColor(-1);
            }
            this.paint.setAlpha(this.alpha);
            float radiusX = this.cornerRadiusX;
            canvas.drawRoundRect(this.targetRect, radiusX, this.cornerRadiusY, this.paint);
            this.paint.setColor(color);
            this.paint.setAlpha(alpha);
        }
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public final void buildPath(TooltipBuilder tooltipBuilder, float revealModifier, float alphaModifier) {
        FileUtils.scaleRect(this.center, this.paddedRect, this.baseRect, revealModifier, true);
        // A new Path is made on each call, so a path returned earlier by getPath keeps its old
        // shape.
        this.path = new Path();
        this.path.addRoundRect(this.baseRect, this.cornerRadiusX, this.cornerRadiusY, Path.Direction.CW);
    }

    @Override
    public final RectF getPaddedRect() {
        return this.paddedRect;
    }

    @Override
    public final Path getPath() {
        return this.path;
    }

    @Override
    public final void setSize(float width, float height) {
        // This shape takes no plain width and height, so this overload always throws.
        throw new UnsupportedOperationException("RectanglePromptFocal size must be set using setSize(PointF)");
    }

    @Override
    public final void updateFromView(TooltipBuilder tooltipBuilder, View view, int[] parentLocation) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Position is made relative to the parent by subtracting the parent's window location,
        // e.g. view at 300 and parent at 100 gives left 200.
        float left = (float) (location[0] - parentLocation[0]);
        float top = (float) (location[1] - parentLocation[1]);
        int width = view.getWidth();
        int height = view.getHeight();
        this.paddedRect.left = left - this.padding;
        this.paddedRect.top = top - this.padding;
        this.paddedRect.right = (width + left) + this.padding;
        this.paddedRect.bottom = ((float) height) + top + this.padding;
        // integer halving of the view size, as in the original layout math
        this.center.x = left + width / 2;
        // height / 2 is integer division too, so an odd height of 51 adds 25, not 25.5.
        this.center.y = top + height / 2;
    }

    @Override
    public final void setColor(int color) {
        this.paint.setColor(color);
        // The paint's alpha is also set from the colour's own alpha channel.
        this.paint.setAlpha(Color.alpha(color));
    }

    @Override
    public final void animate(float revealModifier, float alphaModifier) {
        FileUtils.scaleRect(this.center, this.paddedRect, this.targetRect, revealModifier, true);
        // alphaModifier scales the base alpha, e.g. 200 at 0.5 gives 100; the cast drops any
        // fraction.
        this.alpha = (int) (((float) this.baseRippleAlpha) * alphaModifier);
    }
}
