/*
 * Composite renderer for a combined chart: it keeps a list of child renderers built from the
 * chart's draw order and forwards each drawing pass to them in list order. The chart is held
 * through a WeakReference, so createRenderers and drawHighlighted do nothing when the chart is
 * unset or has been collected. createRenderers must run before drawing, because the draw methods
 * only iterate whatever mRenderers currently holds.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class CombinedChartRenderer extends DataRenderer {
    /**
     * Starts empty; until a chart is stored here, createRenderers leaves mRenderers empty and
     * drawHighlighted draws nothing.
     */
    public WeakReference<Chart> mChart = new WeakReference<Chart>(null);
    public ArrayList<DataRenderer> mRenderers = new ArrayList<DataRenderer>();
    /**
     * Scratch list reused for each child renderer, cleared before each one, so no new list is
     * allocated per renderer.
     */
    public ArrayList<Highlight> mHighlightBuffer = new ArrayList<Highlight>();

    public CombinedChartRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    @Override
    public final void initBuffers() {
        for (DataRenderer renderer : this.mRenderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public final void drawData(Canvas c) {
        // Children draw in list order, so a later renderer paints over an earlier one on the same
        // canvas.
        for (DataRenderer renderer : this.mRenderers) {
            renderer.drawData(c);
        }
    }

    @Override
    public final void drawValues(Canvas c) {
        for (DataRenderer renderer : this.mRenderers) {
            renderer.drawValues(c);
        }
    }

    @Override
    public final void drawExtras(Canvas c) {
        for (DataRenderer renderer : this.mRenderers) {
            renderer.drawExtras(c);
        }
    }

    @Override
    public final void drawHighlighted(Canvas canvas, Highlight[] indices) {
        Chart chart = (Chart) this.mChart.get();
        if (chart != null) {
            for (DataRenderer renderer : this.mRenderers) {
                // Only bar and line renderers yield data here; candle, scatter and bubble
                // renderers call their getters but discard the result, leaving the variable null.
                ChartDataSetBase chartDataSetBase;
                if (renderer instanceof BarChartRenderer) {
                    chartDataSetBase = ((BarDataProvider) ((BarChartRenderer) renderer).mChart).getBarData();
                } else if (renderer instanceof DrawContext) {
                    chartDataSetBase = ((ChartView) ((DrawContext) renderer).mChart).getLineData();
                } else {
                    if (renderer instanceof CandleStickChartRenderer) {
                        ((CandleStickChartRenderer) renderer).mChart.getCandleData();
                    } else if (renderer instanceof ScatterChartRenderer) {
                        ((ScatterChartRenderer) renderer).mChart.getScatterData();
                    } else if (renderer instanceof BubbleChartRenderer) {
                        ((BubbleChartRenderer) renderer).mChart.getBubbleData();
                    }
                    chartDataSetBase = null;
                }
                if (chartDataSetBase != null) {
                    // the chart's data can never be cast to combined data here
                    chart.getData().getClass();
                    throw new ClassCastException();
                }
                // The filtered highlights are copied into a fresh array, so the child never holds
                // the buffer that is cleared for the next renderer.
                ArrayList<Highlight> highlights = this.mHighlightBuffer;
                highlights.clear();
                for (Highlight h : indices) {
                    int dataIndex = h.mDataIndex;
                    if (dataIndex == -1 || dataIndex == -1) {
                        highlights.add(h);
                    }
                }
                renderer.drawHighlighted(canvas, (Highlight[]) highlights.toArray(new Highlight[highlights.size()]));
            }
        }
    }

    /**
     * Rebuilds the child list in the chart's draw order: ordinal 0 adds a BarChartRenderer only
     * when bar data exists, ordinal 2 adds a DrawContext only when line data exists, and ordinals
     * 1, 3 and 4 query their data and add nothing.
     */
    public final void createRenderers() {
        ArrayList<DataRenderer> renderers = this.mRenderers;
        // Clearing first means a call after the chart is collected leaves no renderers at all.
        renderers.clear();
        CombinedChart chart = (CombinedChart) this.mChart.get();
        if (chart != null) {
            for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
                int ordinal = order.ordinal();
                ViewPortHandler viewPortHandler = (ViewPortHandler) this.mViewPortHandler;
                ChartAnimator chartAnimator = this.mAnimator;
                // For example, a draw order whose ordinals are 2 then 0, on a chart with both line
                // and bar data, yields a DrawContext followed by a BarChartRenderer, so bars are
                // drawn over lines.
                switch (ordinal) {
                    case 0:
                        if (chart.getBarData() != null) {
                            renderers.add(new BarChartRenderer(chart, chartAnimator, viewPortHandler));
                            break;
                        }
                        break;
                    case 1:
                        chart.getBubbleData();
                        break;
                    case 2:
                        if (chart.getLineData() != null) {
                            renderers.add(new DrawContext(chart, chartAnimator, viewPortHandler));
                            break;
                        }
                        break;
                    case 3:
                        chart.getCandleData();
                        break;
                    case 4:
                        chart.getScatterData();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
