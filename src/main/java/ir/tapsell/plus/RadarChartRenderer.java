/*
 * Chart highlight renderer whose kind picks pie or radar handling. Kind 0 casts the chart to
 * PieChart and reads its data; any other kind clears the buffer, casts the chart to RadarChart and
 * reads its animator, slice angle, factor and data.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.charts.RadarChart;

import java.util.ArrayList;

public final class RadarChartRenderer extends IndicatorHost {
    public final int kind;

    /**
     * The chart has to be a PieChart for kind 0 and a RadarChart for any other kind, or the cast
     * in render fails.
     */
    public RadarChartRenderer(PieRadarChartBase pieRadarChartBase, int i) {
        this.kind = i;
        this.buffer = new ArrayList();
        this.chart = pieRadarChartBase;
    }

    @Override
    public final Highlight render() {
        switch (this.kind) {
            case 0:
                ((PieChart) this.chart).getData().getClass();
                throw new ClassCastException();
            default:
                ((ArrayList) this.buffer).clear();
                RadarChart radarChart = (RadarChart) this.chart;
                radarChart.getAnimator().getClass();
                radarChart.getAnimator().getClass();
                radarChart.getSliceAngle();
                radarChart.getFactor();
                ChartPoint.obtain(0.0f, 0.0f);
                radarChart.getData().getClass();
                throw new ClassCastException();
        }
    }
}
