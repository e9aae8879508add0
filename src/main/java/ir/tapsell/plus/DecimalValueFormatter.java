/*
 * Chart value formatter whose mode chooses which label kinds use its own DecimalFormat. Mode 0
 * formats plain floats, mode 1 formats bar and entry labels, and mode 2 formats axis labels and
 * bar labels. Every label kind a mode does not claim falls back to the ValueFormatter superclass.
 */
package ir.tapsell.plus;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public final class DecimalValueFormatter extends ValueFormatter {
    /**
     * Set only in the constructors; 0, 1 and 2 are the values the switches act on.
     */
    public final int mode;
    public DecimalFormat formatter;

    public DecimalValueFormatter(final DecimalFormat formatter, final int mode) {
        this.mode = mode;
        this.formatter = formatter;
    }

    /**
     * Always mode 0, so only formatFloat uses the generated pattern.
     */
    public DecimalValueFormatter(final int decimalPlaces) {
        this.mode = 0;
        this.setDecimals(decimalPlaces);
    }

    @Override
    public String formatFloat(final float a) {
        switch (this.mode) {
            case 0: {
                return this.formatter.format(a);
            }
            default:
                return super.formatFloat(a);
        }
    }

    @Override
    public String getAxisLabel(final float n) {
        switch (this.mode) {
            case 2: {
                // Zero and negative axis values produce an empty label, so the axis shows only
                // positive ticks.
                if (n > 0.0f) {
                    return this.formatter.format(n);
                }
                return "";
            }
            default:
                return super.getAxisLabel(n);
        }
    }

    @Override
    public String getBarLabel(final BarEntry barEntry) {
        switch (this.mode) {
            case 2: {
                return this.formatter.format(barEntry.a);
            }
            case 1: {
                return this.formatter.format(barEntry.a);
            }
            default:
                return super.getBarLabel(barEntry);
        }
    }

    @Override
    public String getEntryLabel(final Entry entry) {
        switch (this.mode) {
            case 1: {
                return this.formatter.format(entry.b());
            }
            default:
                return super.getEntryLabel(entry);
        }
    }

    /**
     * Builds a grouped pattern with n fixed decimals: n = 2 gives ###,###,###,##0.00 and n = 0
     * gives ###,###,###,##0 with no decimal point.
     */
    public void setDecimals(final int n) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < n; ++i) {
            if (i == 0) {
                sb.append(".");
            }
            sb.append("0");
        }
        this.formatter = new DecimalFormat("###,###,###,##0" + sb.toString());
    }
}
