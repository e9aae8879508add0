/*
 * Y-axis settings with fixed 10% padding above and below the data, labels outside the chart and no
 * width cap. calculate turns the data bounds into the axis minimum, maximum and range.
 * getRequiredWidthSpace measures how much width the widest label needs, and needsOffset reports
 * whether the labels take room outside the chart.
 */
package ir.tapsell.plus;

import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.components.YAxis$AxisDependency;
import com.github.mikephil.charting.components.YAxis$YAxisLabelPosition;

public final class CustomYAxis extends AxisSettings {
    public final YAxis$AxisDependency axisDependency;
    public final float spacePercentTop = 10f;
    public final float spacePercentBottom = 10f;
    public final YAxis$YAxisLabelPosition labelPosition = YAxis$YAxisLabelPosition.OUTSIDE_CHART;
    public final float maxWidth = Float.POSITIVE_INFINITY;
    public final boolean drawLabels = true;
    public final boolean drawAxisLine = true;

    public CustomYAxis(YAxis$AxisDependency dependency) {
        this.axisDependency = dependency;
        this.yOffset = 0.0f;
    }

    @Override
    public final void calculate(float dataMin, float dataMax) {
        // Flat data, where min equals max, is widened by 1 on each side so the range is never
        // zero, e.g. 5..5 becomes 4..6.
        if (Math.abs(dataMax - dataMin) == 0.0f) {
            dataMax += 1.0f;
            dataMin -= 1.0f;
        }
        // With data 0..10 the range is 10, so the minimum becomes -1, the maximum 11 and axisRange
        // 12. A custom minimum is kept as set and gets no bottom padding.
        float range = Math.abs(dataMax - dataMin);
        if (this.customAxisMin) {
            dataMin = this.axisMinimum;
        }
        else {
            float bottomSpace = this.spacePercentBottom;
            dataMin -= range / 100.0f * bottomSpace;
        }
        this.axisMinimum = dataMin;
        float topSpace = this.spacePercentTop;
        this.axisMaximum = dataMax + range / 100.0f * topSpace;
        this.axisRange = Math.abs(dataMin - this.axisMaximum);
    }

    public final float getRequiredWidthSpace(Paint paint) {
        paint.setTextSize(this.textSize);
        String longestLabel = this.getLongestLabel();
        DisplayMetrics metrics = ChartUtils.metrics;
        // The label width is cut to whole pixels before the horizontal offset is added on both
        // sides.
        float labelWidth = (int) paint.measureText(longestLabel);
        float width = this.xOffset * 2.0f + labelWidth;
        float maxWidthPx = this.maxWidth;
        if(maxWidthPx > 0.0f && maxWidthPx != Float.POSITIVE_INFINITY) {
            maxWidthPx = ChartUtils.dpToPx(maxWidthPx);
        }
        // Never below 0; a non-positive maxWidth means no cap, and the infinite default also
        // leaves the width unchanged.
        return Math.max(0.0f, Math.min(width, (!(maxWidthPx > 0.0) ? width : maxWidthPx)));
    }

    public final boolean needsOffset() {
        return this.enabled && this.labelsEnabled && this.labelPosition == YAxis$YAxisLabelPosition.OUTSIDE_CHART;
    }
}
