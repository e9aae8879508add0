// Stand-in for MPAndroidChart's Legend.LegendDirection, under the binary name that the app's decompiled callers import.
package com.github.mikephil.charting.components;

public enum Legend$LegendDirection {
    LEFT_TO_RIGHT, RIGHT_TO_LEFT
}
