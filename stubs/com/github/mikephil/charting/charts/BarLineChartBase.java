// Stand-in for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting.charts): draws the axes, the legend and the tapped value's marker around what a subclass draws; keeps the short member name r (moveViewToX) that the app's decompiled callers use.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend$LegendDirection;
import com.github.mikephil.charting.components.Legend$LegendHorizontalAlignment;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis$XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart with x and y axes. Only up to the visible x range is shown at once, from the x that
 * r(x) moved the view to; a tap highlights the nearest entry and shows the marker over it.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends BaseDataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** where the data is drawn */
    protected final RectF content = new RectF();
    private float visibleXRange = Float.NaN;
    private float viewX = Float.NaN;
    protected float xMin, xMax, yMin, yMax;
    private Highlight highlight;
    private Entry highlighted;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * The scale, pinch-zoom and grid-background switches below are ignored in this stub, unlike
     * MPAndroidChart, where they turn on scaling, pinch zoom and a filled grid background.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    /** At most this many x units are shown at once. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
        invalidate();
    }

    /** moveViewToX: the shown x range starts at xValue (as far as the data reaches). */
    public void r(float xValue) {
        viewX = xValue;
        invalidate();
    }

    /** The y values that an entry reaches: {lowest, highest}. */
    protected float[] yExtent(Entry entry) {
        return new float[]{Math.min(0f, entry.b()), Math.max(0f, entry.b())};
    }

    /** Half the width that an entry takes on the x axis. */
    protected float xPadding() {
        return 0.5f;
    }

    protected abstract void drawData(Canvas canvas);

    /** Legend keys: {colour, label} pairs. */
    protected List<Object[]> legendEntries() {
        List<Object[]> keys = new ArrayList<>();
        if (data != null)
            for (BaseDataSet<? extends Entry> set : data.getDataSets())
                if (set.getLabel() != null && !set.getLabel().isEmpty())
                    keys.add(new Object[]{set.getColor(0), set.getLabel()});
        return keys;
    }

    private void computeRanges() {
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE;
        float low = 0f, high = 0f;
        if (data != null)
            for (BaseDataSet<? extends Entry> set : data.getDataSets())
                for (Entry entry : set.getValues()) {
                    dataXMin = Math.min(dataXMin, entry.getX());
                    dataXMax = Math.max(dataXMax, entry.getX());
                    float[] extent = yExtent(entry);
                    low = Math.min(low, extent[0]);
                    high = Math.max(high, extent[1]);
                }
        if (dataXMin > dataXMax) {
            dataXMin = 0f;
            dataXMax = 1f;
        }
        dataXMin -= xPadding();
        dataXMax += xPadding();
        xMin = dataXMin;
        xMax = dataXMax;
        if (!Float.isNaN(visibleXRange) && dataXMax - dataXMin > visibleXRange) {
            float from = Float.isNaN(viewX) ? dataXMin : viewX - xPadding();
            from = Math.max(dataXMin, Math.min(from, dataXMax - visibleXRange));
            xMin = from;
            xMax = from + visibleXRange;
        }
        yMin = axisLeft.y ? axisLeft.A : low;
        yMax = Math.max(high, yMin + 1f) * 1.15f;
    }

    protected float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private void textStyle(com.github.mikephil.charting.components.ComponentBase component, float size) {
        textPaint.setColor(component.f);
        textPaint.setTypeface(component.d);
        textPaint.setTextSize(dp(size));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeRanges();
        Legend legend = getLegend();
        float legendHeight = legend.a ? dp(24) : 0f;
        float bottomLabels = xAxis.a && xAxis.F != XAxis$XAxisPosition.TOP ? dp(xAxis.E == 0 ? 20 : 64) : 0f;
        float topLabels = xAxis.a && xAxis.F == XAxis$XAxisPosition.TOP ? dp(20) : 0f;
        content.set(getPaddingLeft() + dp(extraLeft) + (axisLeft.a ? dp(32) : 0f),
                getPaddingTop() + dp(extraTop) + topLabels + dp(8),
                getWidth() - getPaddingRight() - dp(extraRight) - (axisRight.a ? dp(32) : 0f),
                getHeight() - getPaddingBottom() - dp(extraBottom) - bottomLabels - legendHeight);
        if (content.width() <= 0 || content.height() <= 0)
            return;

        // axes and their labels
        paint.setStyle(Paint.Style.STROKE);
        // No grid lines are drawn here, unlike MPAndroidChart, which draws grid lines for its axes
        // by default.
        paint.setStrokeWidth(dp(1));
        paint.setColor(0xFF9E9E9E);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        // Only the left axis gets a line and labels; an enabled right axis only takes its 32 dp of
        // room, unlike MPAndroidChart, which draws the right axis and its labels too.
        if (axisLeft.a) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
            textStyle(axisLeft, 10);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            float step = niceStep((yMax - yMin) / 4f, axisLeft);
            for (float value = (float) Math.ceil(yMin / step) * step; value <= yMax; value += step)
                canvas.drawText(axisLabel(axisLeft, value), content.left - dp(4), toPixelY(value) + dp(4), textPaint);
        }
        if (xAxis.a)
            drawXLabels(canvas, topLabels > 0 ? content.top - dp(6) : content.bottom + dp(6));

        int saved = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(saved);

        if (legend.a)
            drawLegend(canvas, legend, getHeight() - getPaddingBottom() - dp(extraBottom) - legendHeight / 2f);

        if (highlighted != null && marker != null) {
            marker.refreshContent(highlighted, highlight);
            marker.draw(canvas, toPixelX(highlighted.getX()), toPixelY(yExtent(highlighted)[1]));
        }
    }

    /** A step of 1, 2 or 5 times a power of ten near raw, at least the axis granularity. */
    private static float niceStep(float raw, AxisBase axis) {
        if (raw <= 0)
            raw = 1f;
        float power = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float step = raw / power < 1.5f ? power : raw / power < 3.5f ? 2 * power : raw / power < 7.5f ? 5 * power : 10 * power;
        if (axis.n == 0 && axis.g == null)
            step = Math.max(1f, Math.round(step));
        return axis.q ? Math.max(step, axis.p) : step;
    }

    private static String axisLabel(AxisBase axis, float value) {
        return axis.getFormattedLabel(value);
    }

    private void drawXLabels(Canvas canvas, float baseline) {
        textStyle(xAxis, 10);
        float step = xAxis.q ? Math.max(xAxis.p, 1e-3f) : 1f;
        float first = (float) Math.ceil(xMin / step) * step;
        for (float x = first; x <= xMax; x += step) {
            String label = axisLabel(xAxis, x);
            if (label == null || label.isEmpty())
                continue;
            float px = toPixelX(x);
            int saved = canvas.save();
            if (xAxis.E == 0) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, px, baseline + dp(10), textPaint);
            } else {
                // turned about its end, which stays at the axis
                canvas.rotate(xAxis.E, px, baseline);
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, px, baseline + dp(4), textPaint);
            }
            canvas.restoreToCount(saved);
        }
    }

    private void drawLegend(Canvas canvas, Legend legend, float centerY) {
        List<Object[]> keys = legendEntries();
        if (keys.isEmpty())
            return;
        textStyle(legend, 11);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float square = dp(8), gap = dp(6);
        float total = 0f;
        for (Object[] key : keys)
            total += square + gap + textPaint.measureText((String) key[1]) + 2 * gap;
        float left;
        if (legend.h == Legend$LegendHorizontalAlignment.RIGHT)
            left = content.right - total;
        else if (legend.h == Legend$LegendHorizontalAlignment.CENTER)
            left = content.centerX() - total / 2f;
        else
            left = content.left;
        boolean rtl = legend.k == Legend$LegendDirection.RIGHT_TO_LEFT;
        float x = rtl ? left + total : left;
        paint.setStyle(Paint.Style.FILL);
        for (Object[] key : keys) {
            String label = (String) key[1];
            float width = square + gap + textPaint.measureText(label);
            float start = rtl ? x - width : x;
            float squareLeft = rtl ? start + width - square : start;
            float textLeft = rtl ? start : start + square + gap;
            paint.setColor((Integer) key[0]);
            canvas.drawRect(squareLeft, centerY - square / 2f, squareLeft + square, centerY + square / 2f, paint);
            canvas.drawText(label, textLeft, centerY + dp(4), textPaint);
            x = rtl ? start - 2 * gap : x + width + 2 * gap;
        }
    }

    /** Highlights the entry nearest to a tap, or clears the highlight. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger is handled, with no drag or zoom, unlike MPAndroidChart, whose
        // touch listener also drags and scales the chart.
        if (event.getAction() != MotionEvent.ACTION_UP)
            return true;
        highlighted = null;
        highlight = null;
        float best = dp(24);
        if (data != null) {
            int index = 0;
            for (BaseDataSet<? extends Entry> set : data.getDataSets()) {
                for (Entry entry : set.getValues()) {
                    float distance = Math.abs(toPixelX(entry.getX()) - event.getX());
                    if (entry.getX() >= xMin && entry.getX() <= xMax && distance < best) {
                        best = distance;
                        highlighted = entry;
                        highlight = new Highlight(entry.getX(), entry.getY(), index);
                    }
                }
                index++;
            }
        }
        invalidate();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
