// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data), with the short field names that the app's decompiled callers use.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** One bar: its x, its total y and, for a stacked bar, the values of its parts. */
public class BarEntry extends Entry {
    /** the stacked values, or null for a plain bar */
    public float[] d;
    /** the range of each stacked value */
    public Range[] e;
    /** sum of the negative values */
    public float f;
    /** sum of the positive values */
    public float g;

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
