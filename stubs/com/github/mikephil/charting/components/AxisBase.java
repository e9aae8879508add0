// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components), with the short field names that the app's decompiled callers use.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its label formatter, label step and value range. */
public abstract class AxisBase extends ComponentBase {
    /** label formatter, or null for plain numbers */
    public ValueFormatter g;
    /** decimals of the default labels */
    public int n;
    /** granularity, the least step between labels */
    public float p = 1f;
    /** whether the granularity applies */
    public boolean q;
    /** whether the minimum A is set by the app rather than taken from the data */
    public boolean y;
    /** maximum */
    public float z;
    /** minimum */
    public float A;
    /** range (maximum - minimum) */
    public float B;

    /** The label of a value: the formatter's axis label, else the value with n decimals. */
    public String getFormattedLabel(float value) {
        // Takes the value itself, unlike MPAndroidChart, whose getFormattedLabel takes an index
        // into the computed label entries.
        if (g != null)
            return g.getAxisLabel(value);
        return String.format(java.util.Locale.ENGLISH, "%." + Math.max(0, n) + "f", value);
    }
}
