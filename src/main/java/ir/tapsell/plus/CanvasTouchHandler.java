/*
 * Contract for hit-testing a touch point, drawing an overlay and highlighting at given
 * coordinates.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;

public interface CanvasTouchHandler {
    boolean isTouchInside(float x, float y);

    void drawOverlay(Canvas canvas);

    void highlightValue(TooltipBuilder highlight, float x, float y);
}
