// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight).
package com.github.mikephil.charting.highlight;

/** The value that a tap chose: its x and y and the index of its data set. */
public class Highlight {
    /**
     * Public fields here; MPAndroidChart keeps these private behind getX, getY and
     * getDataSetIndex.
     */
    public final float x;
    public final float y;
    public final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
