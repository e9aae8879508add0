/*
 * Draws a circular highlight shape with an optional pulse ring. prepare builds the circle path and
 * sets its alpha from two animation fractions, updateRadius drives the pulse ring, and setCenter
 * or centerOnView position the circle while keeping bounds a square of side 2*baseRadius around
 * the center. draw paints the pulse circle when pulseEnabled and then the path, and containsPoint
 * tests against the radius set by prepare, so prepare must run before drawing or hit testing.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

public final class CircleIndicatorShape extends Shape2 {
    public int alpha;
    public RectF bounds;
    public PointF center;
    public float currentRadius;
    public float radius;
    public Paint paint;
    public Path path;
    public float baseRadius;
    public int maxAlpha;

    @Override
    public final boolean containsPoint(float f, float f2) {
        return FileUtils.isPointInCircle(f, f2, this.center, this.radius);
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = this.paint;
        if (this.pulseEnabled) {
            int alpha = paint.getAlpha();
            int color = paint.getColor();
            // A color of 0 is fully transparent and would hide the ring, so it is drawn white (-1)
            // and the original color and alpha are restored afterwards.
            if (color == 0) {
                paint.setColor(-1);
            }
            paint.setAlpha(this.alpha);
            canvas.drawCircle(this.center.x, this.center.y, this.currentRadius, paint);
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
        canvas.drawPath(this.path, paint);
    }

    @Override
    public final Path getPath() {
        return this.path;
    }

    @Override
    public final void prepare(TooltipBuilder builder, float f, float f2) {
        // For example, maxAlpha 200 and f2 0.5 give alpha 100.
        this.paint.setAlpha((int) ((float) this.maxAlpha * f2));
        // The path radius scales baseRadius; f 1.0 gives the full size and f 0.5 half of it.
        this.radius = this.baseRadius * f;
        Path path = new Path();
        this.path = path;
        PointF pointF = this.center;
        float f3 = pointF.x;
        float f4 = pointF.y;
        path.addCircle(f3, f4, this.radius, Path.Direction.CW);
    }

    @Override
    public final RectF getBounds() {
        return this.bounds;
    }

    @Override
    public final void setCenter(float f, float f2) {
        this.center.x = f;
        this.center.y = f2;
        RectF rectF = this.bounds;
        float f3 = this.baseRadius;
        // Bounds use baseRadius, not the animated radius, so they stay fixed while the circle
        // animates.
        rectF.left = f - f3;
        rectF.top = f2 - f3;
        rectF.right = f + f3;
        rectF.bottom = f2 + f3;
    }

    @Override
    public final void setColorAndAlpha(int i) {
        this.paint.setColor(i);
        int alpha = Color.alpha(i);
        // maxAlpha keeps the color's own alpha as the ceiling that prepare scales.
        this.maxAlpha = alpha;
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void updateRadius(float f, float f2) {
        this.currentRadius = this.baseRadius * f;
        // pulseAlpha from the superclass scales by f2, as maxAlpha does in prepare.
        this.alpha = (int) ((float) this.pulseAlpha * f2);
    }

    @Override
    public final void centerOnView(TooltipBuilder builder, View view, int[] origin) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Center relative to origin: for a 50x40 view at window position (100,200) and origin
        // (0,50), the center is (125,170); halves use integer division.
        setCenter(view.getWidth() / 2 + (location[0] - origin[0]), view.getHeight() / 2 + (location[1] - origin[1]));
    }

    @Override
    public final PointF getPointOnCircle(float f, float f2) {
        RectF rectF = this.bounds;
        // The point lies at distance 2*baseRadius plus f2 from the center at angle f degrees from
        // the +x axis; with baseRadius 10, f 0 and f2 5, it is 25 to the right of center.
        float width = rectF.width() + f2;
        return new PointF(rectF.centerX() + (((float) Math.cos(Math.toRadians((double) f))) * width), rectF.centerY() + (((float) Math.sin(Math.toRadians((double) f))) * width));
    }
}
