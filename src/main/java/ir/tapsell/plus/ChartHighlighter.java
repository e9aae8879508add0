/*
 * Finds which chart entry a touch point selects. The touch's pixel x becomes a data x value
 * through the left-axis transformer. Each highlight-enabled data set adds a Highlight for its
 * entries at that x, or at the closest x. The nearest candidate on the axis closer to the touch's
 * y wins, within the chart's maximum highlight distance. The highlights list is reused, so a list
 * returned by getHighlightsAtXValue is cleared and refilled by the next call.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis$AxisDependency;
import com.github.mikephil.charting.data.DataSet$Rounding;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChartHighlighter implements PointInterpolator {
    public final BarLineChart chart;
    /**
     * Scratch list cleared and refilled by each getHighlightsAtXValue call.
     */
    public final ArrayList highlights = new ArrayList();

    public ChartHighlighter(BarLineChart bubbleChart) {
        chart = bubbleChart;
    }

    /**
     * Smallest vertical pixel gap between y and any highlight on the given axis, or
     * Float.MAX_VALUE when none is on that axis; e.g. highlights at yPx 100 and 140 with y 130
     * give 10.
     */
    public static float getMinDistance(List list, float y, YAxis$AxisDependency axis) {
        int i;
        float minDistance = Float.MAX_VALUE;
        for (i = 0; i < list.size(); i++) {
            Highlight highlight = (Highlight) list.get(i);
            if (highlight.axis == axis) {
                float abs = Math.abs(highlight.yPx - y);
                if (abs < minDistance) {
                    minDistance = abs;
                }
            }
        }
        return minDistance;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        PointD values = ((BarLineChartBase) chart).getTransformer(YAxis$AxisDependency.LEFT).pixelsToValues(x, y);
        float xValue = (float) values.xCoord;
        // The point goes back to its pool once its x value is copied, so it must not be read after
        // this.
        PointD.recycle(values);
        return getClosestHighlight(xValue, x, y);
    }

    public ArrayList buildHighlights(BaseLineDataSet baseLineDataSet, int dataSetIndex, float x, DataSet$Rounding rounding) {
        ArrayList result = new ArrayList();
        List entries = baseLineDataSet.getEntriesForX(x);
        // No entry sits exactly at x, so fall back to the entries at the x of the closest entry,
        // chosen by the rounding mode.
        if (entries.size() == 0) {
            Entry closest = baseLineDataSet.getEntryForX(x, Float.NaN, rounding);
            if (closest != null) {
                entries = baseLineDataSet.getEntriesForX(closest.getX());
            }
        }
        // Still empty when the data set has nothing near x; an empty list is returned, not null.
        if (entries.size() == 0) {
            return result;
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            // Each entry is converted with its own data set's axis, so distance checks happen in
            // screen pixels.
            PointD pixels = ((BarLineChartBase) chart).getTransformer(baseLineDataSet.axisDependency).valuesToPixels(entry.getX(), entry.getY());
            result.add(new Highlight(entry.getX(), entry.getY(), (float) pixels.xCoord, (float) pixels.yCoord, dataSetIndex, baseLineDataSet.axisDependency));
        }
        return result;
    }

    public ChartDataSetBase getChartData() {
        return chart.getData();
    }

    /**
     * Euclidean pixel distance, e.g. (0,0) to (3,4) gives 5.
     */
    public float calcDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    public final Highlight getClosestHighlight(float xValue, float x, float y) {
        List highlightsAtXValue = getHighlightsAtXValue(xValue);
        if (highlightsAtXValue.isEmpty()) {
            return null;
        }
        YAxis$AxisDependency yAxis$AxisDependency = YAxis$AxisDependency.LEFT;
        float minDistance = getMinDistance(highlightsAtXValue, y, yAxis$AxisDependency);
        YAxis$AxisDependency yAxis$AxisDependency2 = YAxis$AxisDependency.RIGHT;
        // The left axis is kept only when strictly closer; ties, including both axes having no
        // highlights, go to RIGHT.
        if (!(minDistance < getMinDistance(highlightsAtXValue, y, yAxis$AxisDependency2))) {
            yAxis$AxisDependency = yAxis$AxisDependency2;
        }
        // Starts as the cutoff and then shrinks to the best distance so far, so only strictly
        // closer highlights replace the pick; null comes back if none is within range.
        float maxHighlightDistance = chart.getMaxHighlightDistance();
        Highlight closest = null;
        for (int i = 0; i < highlightsAtXValue.size(); i++) {
            Highlight highlight = (Highlight) highlightsAtXValue.get(i);
            if (yAxis$AxisDependency == null || highlight.axis == yAxis$AxisDependency) {
                float calcDistance = calcDistance(x, y, highlight.xPx, highlight.yPx);
                if (calcDistance < maxHighlightDistance) {
                    closest = highlight;
                    maxHighlightDistance = calcDistance;
                }
            }
        }
        return closest;
    }

    public List getHighlightsAtXValue(float xValue) {
        // Clearing first keeps results from a previous touch out of this one.
        this.highlights.clear();
        BarLineChartData barLineChartData = getChartData();
        if (barLineChartData == null) {
            return this.highlights;
        }
        int count = barLineChartData.getDataSetCount();
        for (int i = 0; i < count; i++) {
            BaseLineDataSet dataSet = barLineChartData.getDataSet(i);
            // Data sets with highlighting disabled contribute nothing.
            if (dataSet.highlightEnabled) {
                this.highlights.addAll(buildHighlights(dataSet, i, xValue, DataSet$Rounding.CLOSEST));
            }
        }
        return this.highlights;
    }
}
