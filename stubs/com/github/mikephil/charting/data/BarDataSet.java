// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data), with the short field names that the app's decompiled callers use.
package com.github.mikephil.charting.data;

import java.util.List;

/** The bars of one data set; a stacked set names its parts. */
public class BarDataSet extends BaseDataSet<BarEntry> {
    /** highlight colour */
    public int u = 0xFF000000;
    /** stack size (parts per bar) */
    public int v = 1;
    /** bar shadow colour */
    public int w = 0xFFD7D7D7;
    /** bar border colour */
    public int x = 0xFF000000;
    /** highlight alpha */
    public int y = 120;
    /** names of the stack parts, for the legend */
    public String[] z = new String[]{"Stack"};

    /**
     * Unlike MPAndroidChart, the stack size v is not taken from the entries here, so it stays 1.
     */
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
