// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), with the short field names that the app's decompiled callers use.
package com.github.mikephil.charting.components;

/** The horizontal axis: where its labels go and how far they are turned. */
public class XAxis extends AxisBase {
    /** label rotation in degrees */
    public float E;
    /** position of the labels */
    public XAxis$XAxisPosition F = XAxis$XAxisPosition.TOP;
}
