// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data), with the short field name that the app's decompiled callers use.
package com.github.mikephil.charting.data;

/** The bar sets of a bar chart. */
public class BarData extends ChartData<BarDataSet> {
    /** bar width, as a share of one x step */
    public float j = 0.85f;

    public BarData(BarDataSet... sets) {
        super(sets);
    }
}
