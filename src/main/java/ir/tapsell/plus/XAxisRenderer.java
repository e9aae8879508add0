/*
 * Renders a chart's horizontal axis: its labels, the axis line and vertical grid lines. Style
 * comes from the axis settings, and a transformer maps entry values to pixels inside the
 * viewport's content rectangle. computeAxis narrows the value range to what is visible when zoomed
 * in, the inherited computeAxisValues runs, and computeSize then stores the longest label's
 * rotated size. renderAxisLabels relies on that rotated height for inside positions, so
 * computeAxis should run before labels are drawn. Labels are drawn only for entries whose pixel x
 * falls within the viewport. Grid lines are instead clipped to the content rectangle, widened by
 * the grid line width.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.core.view.ViewCompat;

import com.github.mikephil.charting.components.XAxis$XAxisPosition;

import java.util.ArrayList;
import java.util.List;

public class XAxisRenderer extends AxisRendererBase
{
    /**
     * A reusable path for grid lines. drawGridLine resets it after each line, so segments never
     * accumulate across lines.
     */
    public final Path gridPath;
    /**
     * Pixel buffer holding one x,y pair per entry. renderGridLines reallocates it when its length
     * is no longer twice the entry count.
     */
    public float[] positions;
    public final XAxisSettings settings;
    /**
     * Reused by getGridClippingRect, so every caller receives this same instance.
     */
    public final RectF clipBounds;
    public final float[] pointBuffer;

    /**
     * The default label style is black (MEASURED_STATE_MASK has full alpha with zero color bits),
     * center-aligned text at 10 dp. Later render calls overwrite typeface, size and color from the
     * settings.
     */
    public XAxisRenderer(final ChartViewport chartViewport, final XAxisSettings ax, final InstallationBuilder transformer) {
        super(chartViewport, transformer, ax);
        this.gridPath = new Path();
        this.positions = new float[2];
        new RectF();
        this.clipBounds = new RectF();
        new Path();
        this.pointBuffer = new float[2];
        this.settings = ax;
        this.labelPaint.setColor(ViewCompat.MEASURED_STATE_MASK);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.setTextSize(ChartUtils.dpToPx(10.0f));
    }

    @Override
    public void computeAxis(float min, float max) {
        // Only when the content is wider than 10 px and the chart is zoomed in are min and max
        // replaced by the values at the content's left and right edges. Otherwise the range passed
        // in is used unchanged.
        if (((ChartViewport)this.viewport).contentRect.width() > 10.0f && !((ChartViewport)this.viewport).isFullyZoomedOut()) {

            final ChartViewport chartViewport = (ChartViewport)this.viewport;

            final RectF content = chartViewport.contentRect;

            final InstallationBuilder transformer = this.transformer;

            // Both corners are taken on the top edge because only their x values are read.
            final DoublePoint leftPoint = transformer.pixelsToValues(content.left, chartViewport.contentRect.top);

            final DoublePoint rightPoint = transformer.pixelsToValues(chartViewport.contentRect.right, chartViewport.contentRect.top);

            min = (float)leftPoint.xCoord;
            max = (float)rightPoint.xCoord;

            // The points come from a pool and are returned as soon as their x values are copied
            // out.
            DoublePoint.recycle(leftPoint);
            DoublePoint.recycle(rightPoint);
        }

        this.computeAxisValues(min, max);
    }

    @Override
    public final void computeAxisValues(float min, final float max) {
        super.computeAxisValues(min, max);
        this.computeSize();
    }

    /**
     * Measures the longest label with the settings' typeface and size, using the height of "Q" as
     * the line height. It then stores the bounding box of that label rotated by
     * labelRotationAngle, rounded to whole pixels, for example 12.6 becomes 13.
     */
    public void computeSize() {
        final XAxisSettings settings = this.settings;

        final String longestLabel = settings.getLongestLabel();

        final Typeface typeface = settings.typeface;

        final Paint paint = this.labelPaint;
        paint.setTypeface(typeface);
        paint.setTextSize(settings.textSize);


        final FloatPoint labelSize = ChartUtils.calcTextSize(paint, longestLabel);
        final float labelWidth = labelSize.width;

        final String q = "Q";

        final float labelHeight = ChartUtils.calcTextHeight(paint, q);
        final FloatPoint rotatedSize = ChartUtils.getRotatedSize(labelWidth, labelHeight, settings.labelRotationAngle);

        Math.round(labelWidth);
        Math.round(labelHeight);
        settings.labelRotatedWidth = Math.round(rotatedSize.width);
        settings.labelRotatedHeight = Math.round(rotatedSize.height);

        // Both pooled size objects are recycled after their values have been copied into the
        // settings.
        FloatPoint.pool.recycle(rotatedSize);
        FloatPoint.pool.recycle(labelSize);
    }

    /**
     * Draws a vertical line at x from the content bottom to the content top. The path is reset
     * afterwards, so the same path object can be passed for every line.
     */
    public void drawGridLine(final Canvas canvas, final float x, final float y, final Path path) {
        final ChartViewport chartViewport = (ChartViewport) this.viewport;
        path.moveTo(x, chartViewport.contentRect.bottom);
        path.lineTo(x, chartViewport.contentRect.top);
        canvas.drawPath(path, this.gridPaint);
        path.reset();
    }

    /**
     * Draws the text so that the anchor point of its box lands on (x, y). It temporarily forces
     * left alignment and restores the previous alignment at the end. Without rotation, a label 40
     * px wide and 12 px high anchored at (0.5, 1.0) shifts 20 px left and 12 px up.
     */
    public final void drawLabel(final Canvas canvas, final String s, float x, float y, final Placeholder anchor, final float angle) {
        final Paint paint = this.labelPaint;

        final Paint.FontMetrics metrics = ChartUtils.fontMetricsBuffer;

        final float lineHeight = paint.getFontMetrics(metrics);
        final Rect bounds = ChartUtils.textBounds;
        paint.getTextBounds(s, 0, s.length(), bounds);

        // Subtracting bounds.left and adding the ascent puts the glyphs' top-left corner at the
        // draw point.
        float drawOffsetX = 0.0f - bounds.left;
        float drawOffsetY = -metrics.ascent + 0.0f;

        final Paint.Align textAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        // Rotated text is drawn centered on the translated origin. Any anchor other than the
        // center first moves the origin by the anchor's distance from 0.5, times the rotated size.
        if (angle != 0.0f) {
            final float rotatedOffsetX = drawOffsetX - bounds.width() * 0.5f;
            final float rotatedOffsetY = drawOffsetY - lineHeight * 0.5f;
            if (anchor.x != 0.5f || anchor.y != 0.5f) {

                final FloatPoint rotatedSize = ChartUtils.getRotatedSize(bounds.width(), lineHeight, angle);

                x -= (anchor.x - 0.5f) * rotatedSize.width;
                y -= (anchor.y - 0.5f) * rotatedSize.height;

                FloatPoint.pool.recycle(rotatedSize);
            }

            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(angle);
            canvas.drawText(s, rotatedOffsetX, rotatedOffsetY, paint);
            canvas.restore();
        }
        else {
            if (anchor.x != 0.0f || anchor.y != 0.0f) {
                drawOffsetX -= bounds.width() * anchor.x;
                drawOffsetY -= lineHeight * anchor.y;
            }
            canvas.drawText(s, drawOffsetX + x, drawOffsetY + y, paint);
        }
        paint.setTextAlign(textAlign);
    }

    /**
     * Maps each entry value to pixels and draws its formatted label at the height pos. Entries
     * whose pixel x lies outside the viewport are skipped.
     */
    public void drawLabels(final Canvas canvas, final float pos, final Placeholder anchor) {

        final XAxisSettings settings = this.settings;

        final float angle = settings.labelRotationAngle;
        final int count = settings.entryCount * 2;

        final float[] array = new float[count];

        // Only the even slots receive values. The odd y slots stay 0 because only the mapped x is
        // used.
        for (int i = 0; i < count; i += 2) {

                array[i] = settings.entries[i / 2];

        }
        this.transformer.valuesToPixels(array);
        for (int i = 0; i < count; i += 2) {
            final float x = array[i];
            if (((ChartViewport) this.viewport).isInBoundsX(x)) {

                this.drawLabel(canvas, settings.getValueFormatter().format(settings.entries[i / 2]), x, pos, anchor, angle);
            }
        }
    }

    /**
     * Widens the content rectangle horizontally by the grid line width on each side, so lines
     * exactly at the edges are not cut in half.
     */
    public RectF getGridClippingRect() {
        this.clipBounds.set(((ChartViewport) this.viewport).contentRect);
        this.clipBounds.inset(-this.axis.gridLineWidth, 0.0f);
        return this.clipBounds;
    }

    public void renderAxisLabels(final Canvas canvas) {

        final XAxisSettings settings = this.settings;
        final boolean enabled = settings.enabled;

        if (enabled && settings.drawLabels) {
            final float yOffset = settings.yOffset;
            final Paint paint = this.labelPaint;
            paint.setTypeface(settings.typeface);
            paint.setTextSize(settings.textSize);
            paint.setColor(settings.textColor);
            // The anchor is taken from a pool, reused for every position, and recycled once all
            // labels are drawn.
            final Placeholder anchor = Placeholder.obtain(0.0f, 0.0f);

            final Object position = settings.position;
            final Object top = XAxis$XAxisPosition.TOP;
            final ChartViewport chartViewport = (ChartViewport) this.viewport;

            // TOP places the labels' bottom edge yOffset above the content. TOP_INSIDE keeps the
            // same bottom anchor but moves down by yOffset plus the rotated label height, so the
            // labels sit just inside the top edge.
            if (position == top) {
                anchor.x = 0.5f;
                anchor.y = 1.0f;

                this.drawLabels(canvas, chartViewport.contentRect.top - yOffset, anchor);
            }
            else if (position == XAxis$XAxisPosition.TOP_INSIDE) {
                anchor.x = 0.5f;
                anchor.y = 1.0f;

                this.drawLabels(canvas, chartViewport.contentRect.top + yOffset + settings.labelRotatedHeight, anchor);
            }
            else if (position == XAxis$XAxisPosition.BOTTOM) {
                anchor.x = 0.5f;
                anchor.y = 0.0f;
                this.drawLabels(canvas, chartViewport.contentRect.bottom + yOffset, anchor);
            }
            else if (position == XAxis$XAxisPosition.BOTTOM_INSIDE){
                anchor.x = 0.5f;
                anchor.y = 0.0f;

                this.drawLabels(canvas, chartViewport.contentRect.bottom - yOffset - settings.labelRotatedHeight, anchor);
            }
            else {
                anchor.x = 0.5f;
                anchor.y = 1.0f;

                this.drawLabels(canvas, chartViewport.contentRect.top - yOffset, anchor);


                anchor.x = 0.5f;
                anchor.y = 0.0f;

                this.drawLabels(canvas, chartViewport.contentRect.bottom + yOffset, anchor);
            }
            Placeholder.recycle(anchor);
        }
    }

    public void renderAxisLine(final Canvas canvas) {
        final XAxisSettings settings = this.settings;

        if (settings.drawAxisLine && settings.enabled) {
            final Paint paint = this.axisLinePaint;
            paint.setColor(settings.axisLineColor);
            paint.setStrokeWidth(settings.axisLineWidth);
            // Clears any dash effect so the axis line is always drawn solid.
            paint.setPathEffect(null);

            Object position = settings.position;
            final Object top = XAxis$XAxisPosition.TOP;
            final ChartViewport chartViewport = (ChartViewport) this.viewport;
            // BOTH_SIDED passes this check and the bottom check below, so it gets both lines.
            if (position == top || position == XAxis$XAxisPosition.TOP_INSIDE || position == XAxis$XAxisPosition.BOTH_SIDED) {

                final float left = chartViewport.contentRect.left;
                final float top2 = chartViewport.contentRect.top;
                final float right = chartViewport.contentRect.right;
                final float top3 = chartViewport.contentRect.top;
                canvas.drawLine(left, top2, right, top3, paint);
            }
            position = settings.position;

            if (position == XAxis$XAxisPosition.BOTTOM || position == XAxis$XAxisPosition.BOTTOM_INSIDE || position == XAxis$XAxisPosition.BOTH_SIDED) {

                final float left2 = chartViewport.contentRect.left;
                final float bottom = chartViewport.contentRect.bottom;
                final float right2 = chartViewport.contentRect.right;
                final float bottom2 = chartViewport.contentRect.bottom;
                canvas.drawLine(left2, bottom, right2, bottom2, paint);
            }
        }
    }

    public final void renderGridLines(final Canvas canvas) {
        final XAxisSettings settings = this.settings;
        if (settings.drawGridLines && settings.enabled) {

            // The clip is undone with restoreToCount at the end, so it never leaks into later
            // drawing.
            final int save = canvas.save();

            canvas.clipRect(this.getGridClippingRect());

            // Reallocates the buffer whenever it does not hold exactly two floats per entry.
            if (this.positions.length != axis.entryCount * 2) {
                this.positions = new float[settings.entryCount * 2];
            }
            final float[] positions = this.positions;

            for (int i = 0; i < positions.length; i += 2) {


                // The entry value goes into both slots, but only the transformed x is used to
                // place the vertical line.
                positions[i] = settings.entries[i / 2];
                positions[i + 1] = settings.entries[i / 2];

            }

            this.transformer.valuesToPixels(positions);

            final Paint gridPaint = this.gridPaint;
            gridPaint.setColor(settings.gridColor);
            gridPaint.setStrokeWidth(settings.gridLineWidth);
            gridPaint.setPathEffect(null);
            final Path gridPath = this.gridPath;
            // Starts from an empty path in case a previous draw left segments behind.
            gridPath.reset();
            for (int j = 0; j < positions.length; j += 2) {
                this.drawGridLine(canvas, positions[j], positions[j + 1], gridPath);
            }
            canvas.restoreToCount(save);
        }
    }

    public void renderLimitLines() {

        final ArrayList limitLines = this.settings.limitLines;

        if (limitLines != null && limitLines.size() > 0) {
            final float[] pointBuffer = this.pointBuffer;
            pointBuffer[0] = 0.0f;
            pointBuffer[1] = 0.0f;

            final List list = limitLines;
            if (list.size() <= 0) {
                return;
            }
            list.get(0).getClass();
            throw new ClassCastException();
        }
    }
}
