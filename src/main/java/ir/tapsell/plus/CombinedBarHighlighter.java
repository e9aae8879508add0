/*
 * Resolves a touch point on a chart to a Highlight, with one of two behaviours fixed by the
 * constructor that was called. Mode 0 (bar chart) takes the base highlight and converts the touch
 * pixels to values against the left axis. When the bar's data set allows highlighting, it narrows
 * the result to one segment of the touched entry's ranges, and it measures distance on x only.
 * Mode 1 (combined chart) defers to the base class for the highlight, the data and the distance.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis$AxisDependency;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet$Rounding;

import java.util.ArrayList;
import java.util.List;

public class CombinedBarHighlighter extends ChartHighlighter {
    /**
     * 0 selects the bar-chart behaviour and 1 the combined-chart one; each switch below treats any
     * value other than its own special case as the base behaviour.
     */
    public final int mode;

    public CombinedBarHighlighter(BarLineChart barLineChart) {
        super(barLineChart);
        this.mode = 0;
    }

    public CombinedBarHighlighter(CombinedChart chart, CombinedChart dataChart) {
        super(chart);
        this.mode = 1;
        if (dataChart.getBarData() != null) {
            new ArrayList();
        }
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        switch (mode) {
            case 0:
                Highlight highlight = super.getHighlight(x, y);
                if (highlight == null) {
                    return null;
                }
                YAxis$AxisDependency axisDependency = YAxis$AxisDependency.LEFT;
                // Touch pixels are turned into chart values on the left axis whatever axis the
                // data set uses, because the segment lookup compares values, not pixels.
                PointD point = ((BarLineChartBase) ((BarDataProvider) this.chart)).p(axisDependency).h(x, y);
                BarDataSet barDataSet = (BarDataSet) ((BarDataProvider) this.chart).getBarData().b(highlight.dataSetIndex);
                // On this path the point is passed on and not recycled here; otherwise it goes
                // back to its pool before the plain highlight is returned.
                if (barDataSet.isHighlightEnabled()) {
                    return getClosestHighlight(highlight, barDataSet, (float) point.xCoord, (float) point.yCoord);
                }
                PointD.recycle(point);
                return highlight;
            default:
                return super.getHighlight(x, y);
        }
    }

    @Override
    public ChartDataSetBase getChartData() {
        switch (mode) {
            case 0:
                return ((BarDataProvider) this.chart).getBarData();
            default:
                return super.getChartData();
        }
    }

    @Override
    public float calcDistance(float x1, float y1, float x2, float y2) {
        switch (mode) {
            case 0:
                // Only horizontal distance counts, so a touch anywhere in a bar's column can match
                // it; for example, (3, 50) and (3.2, 0) are 0.2 apart.
                return Math.abs(x1 - x2);
            default:
                return super.calcDistance(x1, y1, x2, y2);
        }
    }

    @Override
    public List getHighlightsAtXValue(float xValue) {
        switch (mode) {
            case 1:
                this.highlights.clear();
                ((CombinedChartView) this.chart).getCombinedData();
                throw null;
            default:
                return super.getHighlightsAtXValue(xValue);
        }
    }

    /**
     * Returns null when no entry is found near x, the given highlight unchanged when the entry's d
     * field is null, and null when its ranges array is empty; otherwise it returns a new highlight
     * for one range.
     */
    public Highlight getClosestHighlight(Highlight highlight, BarDataSet barDataSet, float x, float y) {
        int stackIndex;
        BarEntry barEntry = (BarEntry) barDataSet.getEntryForPosition(x, y, DataSet$Rounding.CLOSEST);
        if (barEntry == null) {
            return null;
        }
        if (barEntry.d == null) {
            return highlight;
        }
        BarRange[] ranges = barEntry.e;
        if (ranges.length <= 0) {
            return null;
        }
        // Pick the stack segment containing y; otherwise the last segment if y lies above it, else the first.
        stackIndex = 0;
        if (ranges.length != 0) {
            int length = ranges.length;
            int found = -1;
            // A range matches when from < y <= to, so a y on a boundary belongs to the lower
            // range; with ranges [0,2] and [2,5], y = 2 picks 0, y = 6 picks 1 and y = -1 stays at
            // 0.
            for (int index = 0; index < length; index++) {
                BarRange barRange = ranges[index];
                if (y > barRange.from && y <= barRange.to) {
                    found = index;
                    break;
                }
            }
            if (found >= 0) {
                stackIndex = found;
            } else {
                int max = Math.max(ranges.length - 1, 0);
                if (y > ranges[max].to) {
                    stackIndex = max;
                }
            }
        }
        // The new pixel position sits at the original highlight's x and the top of the chosen
        // range, converted on the data set's own axis.
        PointD pixels = ((BarLineChartBase) ((BarDataProvider) this.chart)).p(barDataSet.axisDependency).g(highlight.x, ranges[stackIndex].to);
        // The data set index and the axis carry over from the original highlight, and the chosen
        // range index is stored alongside the converted pixels.
        Highlight closest = new Highlight(barEntry.c, barEntry.a, (float) pixels.xCoord, (float) pixels.yCoord, highlight.dataSetIndex, stackIndex, highlight.axis);
        PointD.recycle(pixels);
        return closest;
    }
}
