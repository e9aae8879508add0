// Stand-in for MPAndroidChart's Range (com.github.mikephil.charting.highlight).
package com.github.mikephil.charting.highlight;

/** The span of one part of a stacked bar. */
public final class Range {
    /**
     * Only the bounds here; MPAndroidChart's Range also has contains, isLarger and isSmaller.
     */
    public float from;
    public float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
