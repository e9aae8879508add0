// Stand-in for MPAndroidChart's LineDataSet.Mode, under the binary name that the app's decompiled callers import.
package com.github.mikephil.charting.data;

public enum LineDataSet$Mode {
    LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
}
