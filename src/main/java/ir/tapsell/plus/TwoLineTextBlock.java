/*
 * Tooltip element that shows a primary and a secondary text as StaticLayouts. layout works out the
 * wrap width from the tooltip builder and an optional clip rectangle, then builds or clears both
 * layouts. draw shifts the canvas to the block's position and paints whichever layouts exist.
 * layout must run before draw, or nothing is painted.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class TwoLineTextBlock implements PromptElement
{
    public float bottomPadding;
    public Rect clipRect;
    public boolean hasBounds;
    public StaticLayout primaryLayout;
    public TextPaint primaryPaint;
    public Layout.Alignment primaryAlignment;
    public StaticLayout secondaryLayout;
    public TextPaint secondaryPaint;
    public Layout.Alignment secondaryAlignment;
    public float spacing;
    public float topPadding;
    public float width;
    public float x;
    public float y;
    public RectF bounds;
    
    @Override
    public final void draw(final Canvas canvas) {
        // Translations are not saved or restored here, so they stay on the caller's canvas.
        canvas.translate(this.x - this.width, this.y);
        if (this.primaryLayout != null) {
            this.primaryLayout.draw(canvas);
        }
        if (this.secondaryLayout != null) {
            // Cancels the earlier horizontal offset, then moves by spacing minus topPadding across
            // and by bottomPadding down before the second text.
            canvas.translate(-(this.x - this.width) + this.spacing - this.topPadding, this.bottomPadding);
            this.secondaryLayout.draw(canvas);
        }
    }
    
    @Override
    public final void layout(final TooltipBuilder tooltipBuilder, final float n, final float n2) {
        final float n3 = tooltipBuilder.maxTextWidth;
        // The clip rectangle counts only while hasBounds is true.
        final Rect hasBounds = this.hasBounds ? this.clipRect : null;
        final int width = tooltipBuilder.host.getParentView().getWidth();
        final float o = tooltipBuilder.textPadding;
        float n4 = 0.0f;
        float right;
        // Without bounds, the usable span runs from 0 to the parent view's width.
        if (hasBounds != null) {
            right = hasBounds.right;
        }
        else {
            right = (float)width;
        }
        if (hasBounds != null) {
            n4 = hasBounds.left;
        }
        // text width is capped by the available width, but never below 80
        this.createLayouts(tooltipBuilder, Math.max(80.0f, Math.min(n3, right - n4 - o * 2.0f)), n2);
    }
    
    /**
     * The width is truncated to an int, and n2 is passed through to every layout. A null text sets
     * its layout to null, so draw skips it.
     */
    public final void createLayouts(final TooltipBuilder tooltipBuilder, final float n, final float n2) {
        if (tooltipBuilder.primaryText != null) {

            this.primaryLayout = DialogShower.createStaticLayout(tooltipBuilder.primaryText, this.primaryPaint, (int)n, this.primaryAlignment, n2);
        }
        else {

            this.primaryLayout = null;
        }
        if (tooltipBuilder.secondaryText != null) {

            this.secondaryLayout = DialogShower.createStaticLayout(tooltipBuilder.secondaryText, this.secondaryPaint, (int)n, this.secondaryAlignment, n2);
        }
        else {

            this.secondaryLayout = null;
        }
    }
}
