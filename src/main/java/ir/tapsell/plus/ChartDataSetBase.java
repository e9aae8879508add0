/*
 * Chart data base that takes any number of line data sets, stores them in a fresh list and
 * computes their value extremes at construction.
 */
package ir.tapsell.plus;

import java.util.ArrayList;

public abstract class ChartDataSetBase extends BarLineChartData {
    public ChartDataSetBase(final BaseLineDataSet... array) {
        // Each minimum starts at Float.MAX_VALUE and each maximum at -Float.MAX_VALUE, so any real
        // value lies below the minimum seed and above the maximum seed.
        this.yMax = -3.4028235E38f;
        this.yMin = Float.MAX_VALUE;
        this.xMax = -3.4028235E38f;
        this.xMin = Float.MAX_VALUE;
        this.leftAxisMax = -3.4028235E38f;
        this.leftAxisMin = Float.MAX_VALUE;
        this.rightAxisMax = -3.4028235E38f;
        this.rightAxisMin = Float.MAX_VALUE;
        final ArrayList i = new ArrayList<>();
        for (final BaseLineDataSet j : array) {
            i.add(j);
        }
        this.dataSets = i;
        // Runs only after dataSets is assigned, so it sees the sets passed in.
        this.calcMinMax();
    }
}
