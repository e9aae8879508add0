// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components); the chart draws no description text.
package com.github.mikephil.charting.components;

/** The chart's description text; the app only turns it off. */
public class Description extends ComponentBase {
}
