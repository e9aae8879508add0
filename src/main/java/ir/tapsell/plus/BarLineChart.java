/*
 * Chart interface that exposes its data set and the lowest and highest visible x values.
 */
package ir.tapsell.plus;

public interface BarLineChart extends ChartDataSource
{
    ChartDataSetBase getData();

    float getHighestVisibleX();

    float getLowestVisibleX();
}
