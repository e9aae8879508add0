// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter). The app's decompiled code overrides it under two sets of names (a/c and getBarLabel/formatFloat/...), so both are kept; each name calls the next, so an override of either takes effect.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

/** Turns chart values into label text. */
public abstract class ValueFormatter {
    /** Plain numbers, for parts that have no formatter. */
    public static final ValueFormatter PLAIN = new ValueFormatter() {
    };

    /** getFormattedValue */
    public String c(float value) {
        return formatFloat(value);
    }

    public String formatFloat(float value) {
        return String.valueOf(value);
    }

    /** The label of an axis value. */
    public String getAxisLabel(float value) {
        // Takes only the value; MPAndroidChart's getAxisLabel also takes the AxisBase, which its
        // default body ignores.
        return c(value);
    }

    /** getBarLabel */
    public String a(BarEntry barEntry) {
        return getBarLabel(barEntry);
    }

    public String getBarLabel(BarEntry barEntry) {
        return c(barEntry.a);
    }

    /** The label of a line point. */
    public String getEntryLabel(Entry entry) {
        return c(entry.b());
    }
}
