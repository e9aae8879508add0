/*
 * Draws a horizontal axis on top of the y-axis renderer base, reading every setting from yAxis and
 * placing its output against the viewport's content rectangle. computeAxisValues narrows the range
 * to the visible x span when the chart is zoomed in, then hands it to computeAxis. renderYLabels
 * calls computePositions, which refills the shared positions buffer from the axis entries and
 * passes it through the transformer, and then calls drawLabels to draw one text per entry at the
 * even slots. Grid lines are vertical strokes at those x pixels. The axis line runs along the top
 * edge for LEFT dependency and along the bottom edge otherwise.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;

public final class XAxisRenderer2 extends YAxisRenderer
{
    /**
     * Path that resetLimitLines resets; it is held as a field so it is reused between calls.
     */
    public final Path linePath2;
    /**
     * Four-float buffer that resetLimitLines zeroes before it handles limit lines.
     */
    public final float[] cachedPoints;

    public XAxisRenderer2(ViewPortHandler viewPortHandler, CustomYAxis yAxis, InstallationBuilder transformer)
    {
        super(viewPortHandler, yAxis, transformer);

        new Path();
        this.linePath2 = new Path();
        this.cachedPoints = new float[4];

        // Limit-line text is left-aligned, unlike the axis labels, which renderYLabels centres.
        limitLinePaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public final void computeAxisValues(float min, float max)
    {
        ViewPortHandler viewPortHandler = (ViewPortHandler)this.viewPortHandler;

        // The range is replaced only when the content area is taller than 10 pixels and the chart
        // is zoomed in; otherwise the caller's min and max pass through unchanged.
        if (viewPortHandler.contentRect.height() > 10.0f && !viewPortHandler.isFullyZoomedOut())
        {
            PointD p1 = transformer.toValue(viewPortHandler.contentRect.left, viewPortHandler.contentRect.top);
            PointD p2 = transformer.toValue(viewPortHandler.contentRect.right, viewPortHandler.contentRect.top);

            // The range becomes the data x values at the left and right content edges; for
            // example, if the left edge maps to 3.0 and the right to 7.0, then min is 3 and max is
            // 7.
            min = (float) p1.xCoord;
            max = (float) p2.xCoord;

            // Both points are returned to the PointD pool and must not be read after this.
            PointD.recycle(p1);
            PointD.recycle(p2);
        }

        computeAxis(min, max);
    }

    @Override
    public final void drawLabels(Canvas canvas, float fixedPosition, float[] positions, float offset)
    {
        labelPaint.setTypeface(yAxis.typeface);
        labelPaint.setTextSize(yAxis.textSize);
        labelPaint.setColor(yAxis.textColor);

        // start is 1 when drawLabels is false, which skips label 0, and end drops the last label
        // when drawAxisLine is false. For example, entryCount 5 with both flags false draws labels
        // 1, 2 and 3.
        int start = (!yAxis.drawLabels) ? 1 : 0;
        int end = yAxis.drawAxisLine ? yAxis.entryCount : (yAxis.entryCount - 1);

        for (int i = start; i < end; i++)
        {
            // Label i takes its x pixel from even slot 2i, and all labels share one baseline:
            // fixedPosition minus offset.
            canvas.drawText(yAxis.getFormattedLabel(i), positions[i * 2], fixedPosition - offset, labelPaint);
        }
    }

    @Override
    public final RectF getClipRect()
    {
        RectF rectF = this.gridClippingRect;

        // The returned RectF is the shared gridClippingRect, so each call overwrites the previous
        // result. The negative inset widens it by gridLineWidth on the left and right only; for
        // example, a width of 100 with line width 1 becomes 102.
        rectF.set(((ViewPortHandler)viewPortHandler).contentRect);
        rectF.inset(-axis.gridLineWidth, 0.0F);

        return rectF;
    }

    @Override
    public final float[] computePositions()
    {
        // The buffer holds one x,y pair per entry and is reallocated only when the entry count
        // changes; for example, 3 entries need 6 floats.
        if (positions.length != yAxis.entryCount * 2)
        {
            positions = new float[yAxis.entryCount * 2];
        }

        // The field is read after the possible reallocation, so the loop fills the new array.
        float[] positions = this.positions;

        // Entry i goes to slot 2i; the odd slots keep their previous values, which are zero in a
        // fresh array.
        for (int i = 0; i < positions.length; i += 2)
        {
            // only fill x values
            positions[i] = yAxis.entries[i / 2];
        }

        // The same array is passed to transformer.toPixels and then returned.
        transformer.toPixels(positions);

        return positions;
    }

    @Override
    public final Path createGridLinePath(Path outputPath, int forLabel, float[] labelPositions)
    {
        // Adds a vertical segment spanning the content height at labelPositions[forLabel]. The
        // path is not reset here, so segments pile up unless the caller resets it.
        outputPath.moveTo(labelPositions[forLabel], ((ViewPortHandler)viewPortHandler).contentRect.top);
        outputPath.lineTo(labelPositions[forLabel], ((ViewPortHandler)viewPortHandler).contentRect.bottom);

        return outputPath;
    }

    @Override
    public final void renderYLabels(Canvas canvas)
    {
        // Nothing is drawn unless both the axis and its labels are enabled.
        if (yAxis.enabled && yAxis.labelsEnabled)
        {
            float[] positions = computePositions();

            labelPaint.setTypeface(yAxis.typeface);
            labelPaint.setTextSize(yAxis.textSize);
            labelPaint.setColor(yAxis.textColor);
            labelPaint.setTextAlign(Paint.Align.CENTER);

            // xOffset is a 2.5dp gap; yOffset is the pixel height of a capital letter, used to
            // push the text below the bottom edge.
            float xOffset = Utils3.convertDpToPixel(2.5F);
            float yOffset = Utils3.calcTextHeight(labelPaint, "Q");

            YAxis.AxisDependency dependency = yAxis.axisDependency;
            YAxis.YAxisLabelPosition labelPosition = yAxis.labelPosition;

            float yPos;

            if (dependency == YAxis.AxisDependency.LEFT)
            {
                // Either label position yields contentRect.top, so LEFT labels sit 2.5dp above the
                // top edge.
                yPos = (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART ? ((ViewPortHandler)viewPortHandler).contentRect.top : ((ViewPortHandler)viewPortHandler).contentRect.top) - xOffset;
            }
            else
            {
                // The baseline goes one text height plus 2.5dp below the bottom edge; for example,
                // bottom 500, text height 12 and a gap of 5 give 517.
                yPos = (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART ? ((ViewPortHandler)viewPortHandler).contentRect.bottom : ((ViewPortHandler)viewPortHandler).contentRect.bottom) + yOffset + xOffset;
            }

            // drawLabels then subtracts labelOffset from this baseline.
            drawLabels(canvas, yPos, positions, yAxis.labelOffset);
        }
    }

    @Override
    public final void renderAxisLine(Canvas canvas)
    {
        if (yAxis.enabled && yAxis.axisLineEnabled)
        {
            axisLinePaint.setColor(yAxis.axisLineColor);
            axisLinePaint.setStrokeWidth(yAxis.axisLineWidth);

            // LEFT dependency draws along the top content edge; any other dependency draws along
            // the bottom edge.
            if (yAxis.axisDependency == YAxis.AxisDependency.LEFT)
            {
                canvas.drawLine(((ViewPortHandler)viewPortHandler).contentRect.left, ((ViewPortHandler)viewPortHandler).contentRect.top, ((ViewPortHandler)viewPortHandler).contentRect.right, ((ViewPortHandler)viewPortHandler).contentRect.top, axisLinePaint);
            }
            else
            {
                canvas.drawLine(((ViewPortHandler)viewPortHandler).contentRect.left, ((ViewPortHandler)viewPortHandler).contentRect.bottom, ((ViewPortHandler)viewPortHandler).contentRect.right, ((ViewPortHandler)viewPortHandler).contentRect.bottom, axisLinePaint);
            }
        }
    }

    @Override
    public final void resetLimitLines()
    {
        ArrayList limitLines = yAxis.limitLines;

        if (limitLines != null && limitLines.size() > 0)
        {
            // The buffer and path are cleared only when at least one limit line exists.
            float[] mLimitLineSegmentsBuffer = cachedPoints;
            mLimitLineSegmentsBuffer[0] = 0;
            mLimitLineSegmentsBuffer[1] = 0;
            mLimitLineSegmentsBuffer[2] = 0;
            mLimitLineSegmentsBuffer[3] = 0;

            linePath2.reset();

            if (limitLines.size() > 0)
            {
                // limit lines are not supported here; any entry makes this throw
                limitLines.get(0).getClass();
                throw new ClassCastException();
            }
        }
    }
}
