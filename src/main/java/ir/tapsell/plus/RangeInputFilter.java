package ir.tapsell.plus;

import android.text.InputFilter;
import android.text.Spanned;

public final class RangeInputFilter implements InputFilter {
    public float minValue;
    public float maxValue;

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        try {
            // The new input replaces the edited range of the existing text before parsing. For
            // example, "1" plus "5" is checked as 15.
            float parseFloat = Float.parseFloat(spanned.subSequence(0, i3).toString() + charSequence.subSequence(i, i2).toString() + spanned.subSequence(i4, spanned.length()).toString());
            float f = this.minValue;
            float f2 = this.maxValue;
            // The bounds may be set in either order, and both ends are inclusive.
            if (f2 > f ? parseFloat >= f && parseFloat <= f2 : parseFloat >= f2 && parseFloat <= f) {
                return null;
            }
        } catch (NumberFormatException unused) {
        }
        // An empty result rejects the input, including text that does not parse.
        return "";
    }
}
