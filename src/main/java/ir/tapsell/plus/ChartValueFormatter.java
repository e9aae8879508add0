/*
 * Turns chart values into label strings. Bar, axis and entry labels all go through formatFloat, so
 * overriding that one method changes all three.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public abstract class ChartValueFormatter {
    public String getBarLabel(BarEntry barEntry) {
        return formatFloat(barEntry.a);
    }

    public String getAxisLabel(float f2) {
        return formatFloat(f2);
    }

    public String formatFloat(float f2) {
        return String.valueOf(f2);
    }

    public String getEntryLabel(Entry entry) {
        return formatFloat(entry.b());
    }
}
