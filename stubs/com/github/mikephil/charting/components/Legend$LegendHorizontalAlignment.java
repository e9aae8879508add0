// Stand-in for MPAndroidChart's Legend.LegendHorizontalAlignment, under the binary name that the app's decompiled callers import.
package com.github.mikephil.charting.components;

public enum Legend$LegendHorizontalAlignment {
    LEFT, CENTER, RIGHT
}
