/*
 * Draws a chart's vertical value axis: labels, the axis line and horizontal grid lines, all placed
 * against the view port's content rectangle. computePositions turns axis entry values into pixel
 * pairs through the inherited transformer, and both renderYLabels and renderGridLines depend on
 * it. The positions array, grid path and clip rectangle are reused across calls rather than
 * allocated each time.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;

public class YAxisRenderer extends BaseAxisRenderer {
    public final Path gridPath = new Path();
    public final RectF clipRect = new RectF();
    public final float[] pointBuffer;
    public final Path linePath;
    public final CustomYAxis yAxis;
    public float[] positions = new float[2];

    public YAxisRenderer(ViewPortHandler viewPortHandler, CustomYAxis yAxis, InstallationBuilder inputBinder) {
        super(viewPortHandler, inputBinder, yAxis);
        new Path();
        new RectF();
        this.linePath = new Path();
        this.pointBuffer = new float[2];
        new RectF();
        this.yAxis = yAxis;
        if (viewPortHandler != null) {
            Paint paint = this.labelPaint;
            paint.setColor(-16777216);
            paint.setTextSize(ChartUtils.dpToPx(10.0f));
            Paint linePaint = new Paint(1);
            linePaint.setColor(-7829368);
            linePaint.setStrokeWidth(1.0f);
            linePaint.setStyle(Paint.Style.STROKE);
        }
    }

    public void drawLabels(Canvas canvas, float x, float[] fixedPosition, float offset) {
        CustomYAxis axisConfig = this.yAxis;
        // A false drawLabels flag skips the first entry and a false drawAxisLine flag skips the
        // last. With 5 entries and both flags false, indices 1 to 3 are drawn. Each label's y is
        // the odd slot of its pair plus offset.
        int from = axisConfig.drawLabels ? 0 : 1;
        int to = axisConfig.drawAxisLine ? axisConfig.entryCount : axisConfig.entryCount - 1;
        for (int i = from; i < to; i++) {
            canvas.drawText(axisConfig.getFormattedLabel(i), x, fixedPosition[(i * 2) + 1] + offset, this.labelPaint);
        }
    }

    public RectF getClipRect() {
        RectF rect = this.clipRect;
        rect.set(((ViewPortHandler) this.viewPortHandler).contentRect);
        // A negative vertical inset grows the rectangle by gridLineWidth above and below, so lines
        // on the top or bottom edge are not cut in half; with width 1 it gains 1 pixel on each
        // side.
        rect.inset(0.0f, -this.axis.gridLineWidth);
        return rect;
    }

    public float[] computePositions() {
        float[] current = this.positions;
        ChartAxis chartAxis = this.yAxis;
        // The array is reallocated only when the entry count changes; each entry takes two slots,
        // x then y.
        if (current.length != chartAxis.entryCount * 2) {
            this.positions = new float[(chartAxis.entryCount * 2)];
        }
        float[] result = this.positions;
        for (int i = 0; i < result.length; i += 2) {
            // Only the y slots are filled: entries 0, 50 and 100 give [x, 0, x, 50, x, 100] before
            // the transform converts values to pixels in place. The x slots keep whatever they
            // held.
            result[i + 1] = chartAxis.entries[i / 2];
        }
        transformer.transformPoints(result);
        return result;
    }

    public Path createGridLinePath(Path path, int i, float[] positions2) {
        ViewPortHandler viewPortHandler = (ViewPortHandler) this.viewPortHandler;
        // Spans the full content width at pixel y positions2[i + 1]; i must be the even index of a
        // pair.
        path.moveTo(viewPortHandler.contentRect.left, positions2[i + 1]);
        path.lineTo(viewPortHandler.contentRect.right, positions2[i + 1]);
        return path;
    }

    public void renderYLabels(Canvas canvas) {
        float labelOffset;
        float labelX;
        CustomYAxis axisConfig = this.yAxis;
        if (axisConfig.enabled && axisConfig.labelsEnabled) {
            float[] fixedPositions = computePositions();
            Paint paint = this.labelPaint;
            paint.setTypeface(axisConfig.typeface);
            paint.setTextSize(axisConfig.textSize);
            paint.setColor(axisConfig.textColor);
            float xOffset = axisConfig.xOffset;
            // Dividing the height of A by 2.5 shifts the baseline down so the text sits near the
            // centre of its value. A height of 10 gives 4 plus yOffset.
            float offset = (ChartUtils.textHeight(paint, "A") / 2.5f) + axisConfig.yOffset;
            YAxis.AxisDependency axisDependency = axisConfig.axisDependency;
            YAxis.YAxisLabelPosition labelPosition = axisConfig.labelPosition;
            // Outside labels sit beyond the content edge and inside ones within it. So
            // left-outside and right-inside are right-aligned, left-inside and right-outside are
            // left-aligned, and each sits xOffset from that edge.
            if (axisDependency == YAxis.AxisDependency.LEFT) {
                if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    labelX = ((ViewPortHandler) this.viewPortHandler).contentRect.left - xOffset;
                } else {
                    paint.setTextAlign(Paint.Align.LEFT);
                    labelX = ((ViewPortHandler) this.viewPortHandler).contentRect.left + xOffset;
                }
                labelOffset = offset;
            } else if (labelPosition != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                paint.setTextAlign(Paint.Align.RIGHT);
                labelX = ((ViewPortHandler) this.viewPortHandler).contentRect.right - xOffset;
                labelOffset = offset;
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                labelX = ((ViewPortHandler) this.viewPortHandler).contentRect.right + xOffset;
                labelOffset = offset;
            }
            drawLabels(canvas, labelX, fixedPositions, labelOffset);
        }
    }

    public void renderAxisLine(Canvas canvas) {
        CustomYAxis axisConfig = this.yAxis;
        if (axisConfig.enabled && axisConfig.axisLineEnabled) {
            Paint paint = this.axisLinePaint;
            paint.setColor(axisConfig.axisLineColor);
            paint.setStrokeWidth(axisConfig.axisLineWidth);
            // Left-dependent axes draw on the content rectangle's left edge; all others draw on
            // its right edge.
            if (axisConfig.axisDependency == YAxis.AxisDependency.LEFT) {
                RectF content = ((ViewPortHandler) this.viewPortHandler).contentRect;
                canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
                return;
            }
            RectF content = ((ViewPortHandler) this.viewPortHandler).contentRect;
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
    }

    public final void renderGridLines(Canvas canvas) {
        CustomYAxis axisConfig = this.yAxis;
        if (axisConfig.enabled) {
            if (axisConfig.gridLinesEnabled) {
                // The save count returned here goes to restoreToCount, so the enlarged clip
                // applies only while the grid lines are drawn.
                int save = canvas.save();
                canvas.clipRect(getClipRect());
                float[] fixedPositions = computePositions();
                Paint paint = this.gridPaint;
                paint.setColor(axisConfig.gridColor);
                paint.setStrokeWidth(axisConfig.gridLineWidth);
                paint.setPathEffect(null);
                Path path = this.gridPath;
                path.reset();
                for (int i = 0; i < fixedPositions.length; i += 2) {
                    canvas.drawPath(createGridLinePath(path, i, fixedPositions), paint);
                    // Resetting after each draw keeps every drawn path to one line; without it,
                    // each draw would repeat all earlier lines.
                    path.reset();
                }
                canvas.restoreToCount(save);
            }
        }
    }

    public void resetLimitLines() {
        ArrayList list = this.yAxis.limitLines;
        // Returns without work when limitLines is null or empty.
        if (list != null && list.size() > 0) {
            float[] buffer = this.pointBuffer;
            buffer[0] = 0.0f;
            buffer[1] = 0.0f;
            Path path = this.linePath;
            path.reset();
            if (list.size() > 0) {
                list.get(0).getClass();
                throw new ClassCastException();
            }
        }
    }
}
