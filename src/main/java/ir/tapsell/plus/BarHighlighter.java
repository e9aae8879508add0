/*
 * Finds bar chart highlights from a touch point, measuring closeness only vertically. getHighlight
 * converts the touch pixels through the left axis and asks the inherited search for the closest
 * highlight. When the data set that was hit is stacked, it refines that result to a stack segment.
 * buildHighlights turns the entries at a value into highlights that carry their pixel positions.
 * Pixel coordinates are passed in (y, x) order throughout.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis$AxisDependency;
import com.github.mikephil.charting.data.DataSet$Rounding;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public final class BarHighlighter extends CombinedBarHighlighter {
    public BarHighlighter(BarLineChart barLineChart) {
        super(barLineChart);
    }

    // Distance only along the vertical axis.
    @Override
    public final float getDistance(float x1, float y1, float x2, float y2) {
        return Math.abs(y1 - y2);
    }

    @Override
    public final Highlight getHighlight(float x, float y) {
        BarLineChartData barLineChartData = ((BarDataProvider) this.chart).getBarData();
        YAxis$AxisDependency yAxis$AxisDependency = YAxis$AxisDependency.LEFT;
        // Only the left-axis transformer is used for this conversion, whichever axis the data sets
        // depend on.
        PointD touchValues = ((BarLineChartBase) this.chart).p(yAxis$AxisDependency).pixelsToValues(y, x);
        Highlight closestHighlight = getClosestHighlight((float) touchValues.y, y, x);
        if (closestHighlight == null) {
            return null;
        }
        // The data set index comes from the closest highlight, so the stacked check applies to the
        // set that was actually hit.
        BarDataSet barDataSet = (BarDataSet) barLineChartData.getDataSetByIndex(closestHighlight.dataSetIndex);
        if (barDataSet.isStacked()) {
            return getStackedHighlight(closestHighlight, barDataSet, (float) touchValues.y, (float) touchValues.x);
        }
        PointD.recycle(touchValues);
        return closestHighlight;
    }

    @Override
    public final ArrayList buildHighlights(BaseLineDataSet baseLineDataSet, int dataSetIndex, float xValue, DataSet$Rounding dataSet$Rounding) {
        Entry closestEntry;
        ArrayList arrayList = new ArrayList();
        ArrayList entries = baseLineDataSet.getEntriesForXValue(xValue);
        // When no entry sits exactly at xValue, the nearest one under the given rounding is found,
        // and every entry sharing its a() value is fetched instead.
        if (entries.size() == 0 && (closestEntry = baseLineDataSet.getEntryForXValue(xValue, Float.NaN, dataSet$Rounding)) != null) {
            entries = baseLineDataSet.getEntriesForXValue(closestEntry.a());
        }
        // Returns an empty list when neither lookup finds anything.
        if (entries.size() == 0) {
            return arrayList;
        }
        for (Entry entry : (ArrayList<Entry>) entries) {
            // Each entry's pixel position uses the transformer of the data set's own axis, not the
            // left axis used in getHighlight.
            PointD pixels = ((BarLineChartBase) ((BarDataProvider) this.chart)).p(baseLineDataSet.axisDependency).valuesToPixels(entry.b(), entry.a());
            arrayList.add(new Highlight(entry.a(), entry.b(), (float) pixels.x, (float) pixels.y, dataSetIndex, baseLineDataSet.axisDependency));
        }
        return arrayList;
    }
}
