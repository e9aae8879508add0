/*
 * Formats floats with grouping separators and a fixed number of decimal places.
 */
package ir.tapsell.plus;

import java.text.DecimalFormat;

public final class FloatFormatter extends ChartValueFormatter {
    public final DecimalFormat formatter;
    public final int decimalPlaces;

    public FloatFormatter(int i) {
        this.decimalPlaces = i;
        StringBuffer stringBuffer = new StringBuffer();
        // Builds the fraction pattern: e.g. 2 gives ".00", so 1234.5f prints as "1,234.50" in an
        // English locale, while 0 or less adds no decimal point and rounds to a whole number.
        for (int i2 = 0; i2 < this.decimalPlaces; i2++) {
            if (i2 == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.formatter = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }

    @Override
    public final String formatFloat(float f) {
        return this.formatter.format((double) f);
    }
}
