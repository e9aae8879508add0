/*
 * Computes, animates and draws a filled circle that highlights a tooltip target. computeGeometry
 * fixes the final center and maxRadius from the target bounds, the tooltip box, the gap and the
 * padding. update then scales radius and alpha by two fractions, moves the center and rebuilds the
 * path. draw, getPath and containsPoint all use the state left by the latest update. paint, path,
 * center and targetCenter are not created here and must be set before any of these methods run.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public final class CircleHighlightShape extends HighlightShape {
    /**
     * Base alpha taken from the last setColor call; update multiplies it by its second fraction.
     */
    public int alpha;
    public PointF center;
    public Path path;
    public Paint paint;
    public float radius;
    /**
     * Final center chosen by computeGeometry; center moves relative to it during update.
     */
    public PointF targetCenter;
    public float maxRadius;

    @Override
    public final void computeGeometry(TooltipParameters tooltipParameters, Rect viewportBounds) {
        Tooltip tooltip = tooltipParameters.tooltip;
        PointF targetCenter = this.targetCenter;
        RectF targetBounds = tooltipParameters.target.getBounds();
        float centerX = targetBounds.centerX();
        float centerY = targetBounds.centerY();
        RectF tooltipBox = tooltip.bounds;
        float gap = tooltipParameters.gap;
        float padding = tooltipParameters.padding;
        RectF insetBounds = new RectF(viewportBounds);
        // The inset margin is 88 dp converted to pixels, which requires the host's owner to be an
        // Activity.
        float density = ((Activity) tooltipParameters.host.owner).getResources().getDisplayMetrics().density * 88.0f;
        insetBounds.inset(density, density);

        // This branch runs when the target center lies strictly inside the inset area on at least
        // one axis. Only a target sitting in a corner band on both axes falls to the else branch.
        if (!(centerX <= insetBounds.left || centerX >= insetBounds.right) || !(centerY <= insetBounds.top || centerY >= insetBounds.bottom)) {

            float tooltipWidth = tooltipBox.width();
            // The expression reduces to (w/2 + centerX - tooltip left) / w * 90; for example, a
            // width of 200 with the center 100 past the left edge gives 90.
            float angle = 100.0f / tooltipWidth * (tooltipWidth / 2.0f + (centerX - tooltipBox.left)) / 100.0f * 90.0f;

            // A tooltip above the target mirrors the angle to 180 minus it; otherwise 180 is
            // added.
            if (tooltipBox.top < targetBounds.top) {
                angle = 180.0f - angle;
            } else {
                angle += 180.0f;
            }

            PointF crossBorderPoint = tooltipParameters.target.getPointAt(angle, gap);
            float left = tooltipBox.left - padding;
            // This takes the tooltip edge farther from the target: the top when the tooltip sits
            // above, the bottom otherwise.
            float top = tooltipBox.top < targetBounds.top ? tooltipBox.top : tooltipBox.bottom;
            float right = tooltipBox.right + padding;
            // The right point is pushed past the target's right edge by the gap when the padded
            // tooltip ends short of it.
            if (right < targetBounds.right) {
                right = targetBounds.right + gap;
            }

            // Center of the circle through the left corner, the right corner and the border point
            double A = Math.pow(left, 2.0);
            double B = Math.pow(crossBorderPoint.x, 2.0);
            double C = Math.pow(crossBorderPoint.y, 2.0);
            double D = Math.pow(top, 2.0);
            double E = D + A;
            double F = Math.pow(right, 2.0);
            double G = Math.pow(top, 2.0);
            double x3A = (C + B - E) / 2.0;
            double y3A = (E - F - G) / 2.0;

            float divisor = (crossBorderPoint.x - left) * (top - top)
                    - (left - right) * (crossBorderPoint.y - top);
            float x = (float) (1.0 / divisor * ((top - top) * x3A - (crossBorderPoint.y - top) * y3A));
            float y = (float) (1.0 / divisor * (y3A * (crossBorderPoint.x - left) - x3A * (left - right)));
            targetCenter.set(x, y);

            // The radius is the distance from the computed center to the (left, top) point, so the
            // circle passes through that corner.
            maxRadius = (float) Math.sqrt(Math.pow(top - targetCenter.y, 2.0) + Math.pow(left - targetCenter.x, 2.0));
        } else {
            targetCenter.set(centerX, centerY);
            // The radius covers the whole tooltip from the target center; for example, a
            // half-height of 20, gap 10 and tooltip height 70 give 100 vertically, and with 75
            // horizontally the radius is 125.
            maxRadius = (float) Math.sqrt(
                    Math.pow((targetBounds.height() / 2.0f) + gap + tooltipBox.height(), 2.0)
                            + Math.pow(Math.max(Math.abs(tooltipBox.right - centerX), Math.abs(tooltipBox.left - centerX)) + padding, 2.0));
        }

        // center starts at the final center and keeps that value until update moves it.
        this.center.set(targetCenter);
    }

    @Override
    public final void draw(Canvas canvas) {
        PointF point = this.center;
        canvas.drawCircle(point.x, point.y, this.radius, this.paint);
    }

    @Override
    public final Path getPath() {
        return this.path;
    }

    @Override
    public final void setColor(int color) {
        this.paint.setColor(color);
        this.alpha = Color.alpha(color);
        this.paint.setAlpha(this.alpha);
    }

    @Override
    public final void update(TooltipBuilder builder, float f, float f2) {
        RectF rectF = builder.target.getBounds();
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        // f scales the radius and f2 scales the base alpha; for example, maxRadius 125 and f 0.5
        // give a radius of 62.5.
        this.radius = this.maxRadius * f;
        this.paint.setAlpha((int) (this.alpha * f2));
        float f3 = this.targetCenter.x;
        PointF pointF = this.center;
        // Each axis is recomputed by io.sentry.d.c from the targetCenter coordinate, the target's
        // center coordinate and f.
        pointF.set(io.sentry.d.c(f3, centerX, f, centerX), io.sentry.d.c(this.targetCenter.y, centerY, f, centerY));
        // Path.addCircle appends to the path, so without this reset every frame's circle would
        // pile up in getPath and in the hit area.
        this.path.reset();
        Path path2 = this.path;
        PointF pointF2 = this.center;
        path2.addCircle(pointF2.x, pointF2.y, this.radius, Path.Direction.CW);
    }

    @Override
    public final boolean containsPoint(float x, float y) {
        // Hit testing uses the animated center and radius, not the final geometry.
        return CommonUtils.isPointInCircle(x, y, this.center, this.radius);
    }
}
