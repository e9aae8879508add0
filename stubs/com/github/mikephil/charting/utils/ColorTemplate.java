// Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting.utils).
package com.github.mikephil.charting.utils;

public abstract class ColorTemplate {
    /** The colour that means "no colour set". */
    public static final int COLOR_NONE = 0x00112233;
}
