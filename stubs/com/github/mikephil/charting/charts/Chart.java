// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting.charts), which no registry here serves: a plain View that draws the data it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/** A chart: its data, description, legend, marker and the extra space around its content. */
public abstract class Chart<T extends ChartData<?>> extends View {
    /**
     * The description is never drawn in this stub, unlike MPAndroidChart, which draws its text in
     * a corner of the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected T data;
    protected IMarker marker;
    protected float extraLeft, extraTop, extraRight, extraBottom;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /** Extra space in dp, as the following three. */
    public void setExtraLeftOffset(float offset) {
        extraLeft = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }
}
