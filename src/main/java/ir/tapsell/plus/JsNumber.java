/*
 * Wraps a Double as a script-style number value behind the FilterOption interface. A null input
 * becomes NaN, so value is never null and equals and hashCode can call it directly. numberToString
 * writes JavaScript-like text, and both toString and the only supported method call return that
 * text.
 */
package ir.tapsell.plus;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class JsNumber implements FilterOption {

    public final Double value;

    public JsNumber(Double d) {
        if (d == null) {
            this.value = Double.NaN;
        } else {
            this.value = d;
        }
    }

    @Override
    public final Double numberValue() {
        return this.value;
    }

    @Override
    public final FilterOption copy() {
        return new JsNumber(this.value);
    }

    @Override
    public FilterOption callMethod(String str, final FilterBuilder filterBuilder, ArrayList arrayList) {
        if ("toString".equals(str)) {
            return new StringValue(this.numberToString());
        }

        // Any other method name throws; for example, calling foo on 5 gives the message 5.foo is
        // not a function.
        throw new IllegalArgumentException(this.numberToString() + "." + str + " is not a function.");
    }

    @Override
    public final String numberToString() {
        BigDecimal bigDecimal;
        if (Double.isNaN(this.value)) {
            return "NaN";
        }
        if (Double.isInfinite(this.value)) {
            if (this.value > 0) {
                return "Infinity";
            }
            return "-Infinity";
        }
        BigDecimal valueOf = BigDecimal.valueOf(this.value);

        // Zero, including negative zero, becomes an unscaled 0, so it prints as 0 and not as 0.0
        // or -0.
        if (valueOf.signum() == 0) {
            bigDecimal = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            bigDecimal = valueOf.stripTrailingZeros();
        }
        DecimalFormat decimalFormat = new DecimalFormat("0E0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        int precision;
        // The fraction digit count only fixes the exponent. For example, 123.45 has scale 2 and
        // precision 5, so it formats as 1.2345E2, and because 2 is in range the plain 123.45 is
        // returned.
        if (bigDecimal.scale() > 0) {
            precision = bigDecimal.precision();
        } else {
            precision = bigDecimal.scale();
        }
        decimalFormat.setMinimumFractionDigits(precision - 1);
        String format = decimalFormat.format(bigDecimal);
        int indexOf = format.indexOf("E");
        if (indexOf > 0) {
            int i2 = indexOf + 1;
            int parseInt = Integer.parseInt(format.substring(i2));
            // Exponents from -6 to 20 print plain. For example, 100 strips to 1E+2 and prints as
            // 100, while 1.5e-7 has exponent -7 and stays as 1.5e-7.
            if ((parseInt < 0 && parseInt > -7) || (parseInt >= 0 && parseInt < 21)) {
                format = bigDecimal.toPlainString();
            } else {
                format = format.replace("E-", "e-").replace("E", "e+");
            }
        }
        return format;
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final Boolean toBoolean() {
        // NaN, 0 and -0 are false; every other value, including the infinities, is true.
        return !Double.isNaN(this.value) && this.value != 0.0d;
    }

    public final String toString() {
        return numberToString();
    }


    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JsNumber)) {
            return false;
        }
        JsNumber jsNumber = (JsNumber) obj;
        // Double.equals compares bits, so NaN equals NaN here, but 0.0 and -0.0 are unequal.
        return this.value.equals(jsNumber.value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }
}
