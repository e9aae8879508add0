// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), with the short field names that the app's decompiled callers use.
package com.github.mikephil.charting.components;

/** The row of colour keys under the chart, one per data set (or per stack of a bar set). */
public class Legend extends ComponentBase {
    /** horizontal alignment */
    public Legend$LegendHorizontalAlignment h = Legend$LegendHorizontalAlignment.LEFT;
    /** direction of the keys */
    public Legend$LegendDirection k = Legend$LegendDirection.LEFT_TO_RIGHT;
}
