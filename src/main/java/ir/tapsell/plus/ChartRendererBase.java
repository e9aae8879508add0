/*
 * Abstract poolable Runnable that holds the transformer, chart, data provider, phase and point
 * buffer used by a subclass's run method.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.charts.BarLineChartBase;

public abstract class ChartRendererBase extends PoolableObject implements Runnable {
    public ChartTransformer transformer;
    public BarLineChartBase chart;
    public ChartDataProvider dataProvider;
    public float phase;
    public float[] pointBuffer;
}
