/*
 * Chart contract that adds bar data access and visibility and highlight queries to BarLineChart.
 */
package ir.tapsell.plus;

public interface BarDataProvider extends BarLineChart {
    boolean hasData();

    boolean isHighlighted();

    boolean isVisible();

    ChartBarData getBarData();
}
