// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts): draws each entry as a bar, stacked when it has parts, with its value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /**
     * The argument is ignored in this stub, while MPAndroidChart uses it so that a tap on a
     * stacked bar highlights the whole bar instead of one part.
     */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    protected float[] yExtent(Entry entry) {
        BarEntry bar = (BarEntry) entry;
        if (bar.d == null)
            return super.yExtent(entry);
        return new float[]{-bar.f, bar.g};
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> keys = new ArrayList<>();
        if (data != null)
            for (BarDataSet set : data.getDataSets()) {
                if (set.v > 1 && set.z != null) {
                    for (int i = 0; i < set.z.length; i++)
                        keys.add(new Object[]{set.getColor(i), set.z[i]});
                } else if (set.getLabel() != null && !set.getLabel().isEmpty())
                    keys.add(new Object[]{set.getColor(0), set.getLabel()});
            }
        return keys;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (data == null)
            return;
        float half = data.j / 2f;
        for (BarDataSet set : data.getDataSets()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(set.n);
            textPaint.setTypeface(set.g);
            textPaint.setColor(set.b.isEmpty() ? 0xFF000000 : set.b.get(0));
            for (BarEntry bar : set.getValues()) {
                float left = toPixelX(bar.getX() - half), right = toPixelX(bar.getX() + half);
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    paint.setColor(set.w);
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float top;
                if (bar.d == null) {
                    paint.setColor(set.getColor(0));
                    top = toPixelY(bar.getY());
                    canvas.drawRect(left, top, right, toPixelY(0f), paint);
                } else {
                    top = toPixelY(0f);
                    float from = 0f;
                    for (int i = 0; i < bar.d.length; i++) {
                        float to = bar.e != null && i < bar.e.length ? bar.e[i].to : from + bar.d[i];
                        float start = bar.e != null && i < bar.e.length ? bar.e[i].from : from;
                        paint.setColor(set.getColor(i));
                        canvas.drawRect(left, toPixelY(to), right, toPixelY(start), paint);
                        top = Math.min(top, toPixelY(to));
                        from = to;
                    }
                }
                // The value is placed by the same rule whatever its sign, while MPAndroidChart
                // puts a negative bar's value on the far side of the bar's end.
                if (set.k)
                    canvas.drawText(set.getValueText(bar), (left + right) / 2f,
                            drawValueAboveBar ? top - dp(4) : top + set.n + dp(2), textPaint);
            }
        }
    }
}
