/*
 * Computes the value-axis entries of a radar chart and draws their labels along the spoke at the
 * chart's rotation angle. computeAxis turns a data minimum f and maximum f2 into evenly spaced
 * entries. It stores them in settings with their count, decimal places, minimum, maximum and
 * range. renderYLabels reads entries, entryCount and axisMinimum from yAxis, scales each value by
 * the chart factor and draws it at that distance from the chart centre.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.ArrayList;

public final class RadarYAxisRenderer extends YAxisRenderer {
    public RadarChart chart;

    @Override
    public final void computeAxis(float f, float f2) {
        double pow;
        double d;
        AxisSettings axisSettings = this.settings;
        int i = axisSettings.labelCount;
        double abs = Math.abs(f2 - f);
        // A zero label count, or a zero or infinite span, leaves the axis with no entries.
        if (i == 0 || abs <= 0.0d || Double.isInfinite(abs)) {
            axisSettings.entries = new float[0];
            axisSettings.entryCount = 0;
            return;
        }
        // The interval is the span split into labelCount parts, and with forceLabels it never
        // falls below minInterval.
        double roundSignificant = Utils3.roundSignificant(abs / i);
        if (axisSettings.forceLabels) {
            double d2 = axisSettings.minInterval;
            if (roundSignificant < d2) {
                roundSignificant = d2;
            }
        }
        double pow2 = Utils3.roundSignificant(Math.pow(10.0d, (int) Math.log10(roundSignificant)));
        // An interval whose leading digit exceeds 5 is raised to the next power of ten. For an
        // interval of 70 the magnitude is 10 and 70/10 = 7, so the interval becomes 100.
        if (((int) (roundSignificant / pow2)) > 5) {
            roundSignificant = Math.floor(10.0d * pow2);
        }
        if (roundSignificant == 0.0d) {
            pow = 0.0d;
        } else {
            pow = Math.ceil(f / roundSignificant);
            pow *= roundSignificant;
        }
        if (roundSignificant == 0.0d) {
            pow2 = 0.0d;
        } else {
            pow2 = Math.floor(f2 / roundSignificant);
            pow2 = Utils3.roundToPrecision(pow2 * roundSignificant);
        }
        int i2 = 0;
        if (roundSignificant != 0.0d) {
            // Counts the multiples from first to last, then adds one entry above them. With f = 0,
            // f2 = 100 and an interval of 20, it counts 0, 20, ..., 100 as six. Seven entries, 0
            // to 120, are written, and axisMaximum becomes 120.
            for (d = pow; d <= pow2; d += roundSignificant) {
                i2++;
            }
        }
        i2++;
        axisSettings.entryCount = i2;
        // The array is reused when it is large enough, so slots past entryCount may hold stale
        // values.
        if (axisSettings.entries.length < i2) {
            axisSettings.entries = new float[i2];
        }
        for (int i3 = 0; i3 < i2; i3++) {
            // Because -0.0 == 0.0 is true, this replaces a negative zero with positive zero before
            // storing.
            if (pow == 0.0d) {
                pow = 0.0d;
            }
            axisSettings.entries[i3] = (float) pow;
            pow += roundSignificant;
        }
        // Decimal places follow the interval's magnitude: 0.25 gives ceil(0.60) = 1, and intervals
        // of 1 or more give 0.
        if (roundSignificant < 1.0d) {
            axisSettings.decimals = (int) Math.ceil(-Math.log10(roundSignificant));
        } else {
            axisSettings.decimals = 0;
        }
        axisSettings.axisMinimum = axisSettings.entries[0];
        axisSettings.axisMaximum = axisSettings.entries[i2 - 1];
        axisSettings.axisRange = Math.abs(axisSettings.axisMaximum - axisSettings.axisMinimum);
    }

    @Override
    public final void renderYLabels(Canvas canvas) {
        CustomYAxis customYAxis = this.yAxis;
        if (customYAxis.enabled) {
            if (customYAxis.visible) {
                Paint paint = this.paint;
                paint.setTypeface(customYAxis.typeface);
                paint.setTextSize(customYAxis.textSize);
                paint.setColor(customYAxis.textColor);
                RadarChart radarChart = this.chart;
                PointValue centerOffsets = radarChart.getCenterOffsets();
                PointValue instance = PointValue.getInstance(0.0f, 0.0f);
                float factor = radarChart.getFactor();
                int i = 1;
                // Label 0 is drawn only when drawLabels is set, and the last entry only when
                // drawAxisLine is set.
                if (customYAxis.drawLabels) {
                    i = 0;
                }
                int i2 = customYAxis.drawAxisLine ? customYAxis.entryCount : customYAxis.entryCount - 1;
                while (i < i2) {
                    // Distance from the centre is the entry's excess over axisMinimum times the
                    // chart factor. The label sits along the rotation angle with its text shifted
                    // 10 px right. For entry 40, minimum 0, factor 2 and angle 0, x is centre x +
                    // 80 and the text is drawn at + 90.
                    float f = (customYAxis.entries[i] - customYAxis.axisMinimum) * factor;
                    float rotationAngle = radarChart.getRotationAngle();
                    DisplayMetrics displayMetrics = Utils3.metrics;
                    instance.x = (float) ((Math.cos(Math.toRadians(rotationAngle)) * ((double) f)) + ((double) centerOffsets.x));
                    instance.y = (float) ((Math.sin(Math.toRadians(rotationAngle)) * ((double) f)) + ((double) centerOffsets.y));
                    canvas.drawText(customYAxis.getFormattedLabel(i), instance.x + 10.0f, instance.y, paint);
                    i++;
                }
                PointValue.recycleInstance(centerOffsets);
                PointValue.recycleInstance(instance);
            }
        }
    }

    @Override
    public final void resetLimitLines() {
        ArrayList arrayList = this.yAxis.limitLines;
        if (arrayList == null) {
            return;
        }
        RadarChart radarChart = this.chart;
        radarChart.getSliceAngle();
        radarChart.getFactor();
        PointValue centerOffsets = radarChart.getCenterOffsets();
        PointValue instance = PointValue.getInstance(0.0f, 0.0f);
        if (arrayList.size() <= 0) {
            PointValue.recycleInstance(centerOffsets);
            PointValue.recycleInstance(instance);
            return;
        }
        arrayList.get(0).getClass();
        throw new ClassCastException();
    }

    public RadarYAxisRenderer(ViewPortHandler viewPortHandler, CustomYAxis customYAxis, InstallationBuilder installationBuilder) {
        super(viewPortHandler, customYAxis, installationBuilder);
    }
}
