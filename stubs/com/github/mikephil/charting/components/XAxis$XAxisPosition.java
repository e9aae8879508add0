// Stand-in for MPAndroidChart's XAxis.XAxisPosition, under the binary name that the app's decompiled callers import.
package com.github.mikephil.charting.components;

public enum XAxis$XAxisPosition {
    TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
}
