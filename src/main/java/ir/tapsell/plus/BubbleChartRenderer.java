/*
 * Bubble-chart renderer built on AbstractChartRenderer, which is given the animation and viewport.
 * Its extras, highlight and value callbacks read the bubble data of the assigned chart. Highlights
 * go on past that read only when at least one is passed.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BubbleChart;

public final class BubbleChartRenderer extends AbstractChartRenderer
{
    /**
     * Must be assigned before drawExtras, drawHighlighted or drawValues runs, because each of them
     * dereferences it first.
     */
    public BubbleChart chart;
    
    public BubbleChartRenderer(final ChartAnimation animation, final ChartViewport viewport) {
        super(animation, viewport);
    }
    
    @Override
    public final void drawExtras(final Canvas canvas) {
        this.chart.getBubbleData();
        throw null;
    }

    @Override
    public final void drawHighlights(final Canvas canvas) {
    }

    @Override
    public final void drawHighlighted(final Canvas canvas, final Highlight[] array) {
        this.chart.getBubbleData();
        this.animation.getClass();
        // An empty highlight array ends the call after the data and animation reads.
        if (array.length > 0)
        {
            final int dataSetIndex = array[0].dataSetIndex;
            throw null;
        }
    }
    
    @Override
    public final void drawValues(final Canvas canvas) {
        this.chart.getBubbleData();
    }
    
    @Override
    public final void initBuffers() {
    }
}
