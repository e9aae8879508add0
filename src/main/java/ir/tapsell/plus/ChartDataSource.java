/*
 * Accessors for a chart's data, y-axis bounds, highlight distance and maximum visible count.
 */
package ir.tapsell.plus;

public interface ChartDataSource {
    BarLineChartData getData();

    float getMaxHighlightDistance();

    float getYChartMax();

    float getYChartMin();

    int getMaxVisibleCount();
}
