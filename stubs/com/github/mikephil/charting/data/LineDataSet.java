// Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data), with the short field names that the app's decompiled callers use.
package com.github.mikephil.charting.data;

import java.util.List;

/** The points of one line and how the line, its fill and its circles are drawn. */
public class LineDataSet extends BaseDataSet<Entry> {
    /** whether a vertical highlight line is drawn */
    public boolean v = true;
    /** whether a horizontal highlight line is drawn */
    public boolean w = true;
    /** highlight line width in pixels */
    public float x = 1f;
    /** fill colour */
    public int y = 0xFF8CEAFF;
    /** fill alpha (0-255) */
    public int z = 85;
    /** line width in dp */
    public float A = 1f;
    /** whether the area under the line is filled */
    public boolean B;
    /** how the points are joined */
    public LineDataSet$Mode C = LineDataSet$Mode.LINEAR;
    /** circle colours, or null for the line colour */
    public List<Integer> D;
    /** circle hole colour */
    public int E = 0xFFFFFFFF;
    /** circle radius in dp */
    public float F = 4f;
    /** circle hole radius in dp */
    public float G = 2f;
    /** cubic intensity */
    public float H = 0.2f;
    /** whether circles are drawn at the points */
    public boolean J = true;
    /** whether the circles have holes */
    public boolean K = true;

    /**
     * The defaults of F, G and A are smaller than MPAndroidChart's circle radius 8, hole radius 4
     * and line width 2.5.
     */
    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }
}
