/*
 * Static text helpers with no shared state: title-casing the first code point, case-insensitive
 * substring search, mapping Arabic letter forms to their Persian equivalents, comma joins for
 * lists and arrays, compact counts with k/m/g suffixes, Arabic-script detection, and building
 * slash-separated text whose items are each clickable.
 */
package ir.tapsell.plus;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class Constants {
    public final static int DEFAULT_FLAGS = 0;
    private final static String REGEX_PERSIAN_EN = "^[\\u0600-\\u06FF\\s]+$";

    static {
        Pattern.compile(REGEX_PERSIAN_EN);
    }

    /**
     * Returns the string with its first code point in title case. Null, empty, and strings whose
     * first code point is already title case are returned as the same object.
     */
    public static String capitalizeFirst(final String string) {
        if (string == null) {
            return null;
        } else {
            final int length = string.length();
            if (length != 0) {
                int codePoint = string.codePointAt(0);
                int ucCodePoint = Character.toTitleCase(codePoint);
                if (codePoint == ucCodePoint) {
                    return string;
                } else {
                    // One int per char is always enough room because a string never has more code
                    // points than chars; outOffset counts the slots filled.
                    int[] newCodePoints = new int[length];
                    int outOffset = 0;
                    newCodePoints[outOffset++] = ucCodePoint;
                    // Advances by the char count of the code point just read, so surrogate pairs
                    // are copied whole; a supplementary character followed by 'b' moves the offset
                    // by 2 and then by 1.
                    for (int inOffset = Character
                            .charCount(codePoint); inOffset < length;
                         inOffset += Character.charCount(codePoint)) {
                        codePoint = string.codePointAt(inOffset);
                        newCodePoints[outOffset++] = codePoint;
                    }
                    return new String(newCodePoints, 0, outOffset);
                }
            } else {
                return string;
            }
        }
    }

    /**
     * Tries every start index from 0 to str.length() minus subString.length(), so a longer
     * subString gives false at once. An empty subString matches any non-null str, and a null
     * argument gives false.
     */
    public static boolean containsIgnoreCase(CharSequence str, String subString) {
        if (str != null && subString != null) {
            int length = subString.length();
            int max = str.length() - length;

            for (int i = 0; i <= max; ++i) {
                if (regionMatchesIgnoreCase(str, i, subString, length)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns Arabic yeh and alef maksura into Persian yeh and Arabic kaf into Persian keheh; a null
     * input throws NullPointerException.
     */
    public static String normalizeArabicChars(String input) {
        return input
                .replace('\u064a', '\u06cc')
                .replace('\u0649', '\u06cc')
                .replace('\u0643', '\u06a9');
    }


    /**
     * Compares length chars of cs from thisStart with the first length chars of substring,
     * ignoring case. For a String it defers to String.regionMatches. Otherwise it compares one
     * char at a time and returns false for a negative start or length, or for a region that runs
     * past either end.
     */
    public static boolean regionMatchesIgnoreCase(CharSequence cs, int thisStart, String substring, int length) {
        if (cs instanceof String && substring instanceof String) {
            return ((String) cs).regionMatches(true, thisStart, substring, 0, length);
        } else {
            int index1 = thisStart;
            int index2 = 0;

            int tmpLen = length;
            int srcLen = cs.length() - thisStart;
            int otherLen = substring.length();
            if (thisStart >= 0 && length >= 0) {
                if (srcLen >= tmpLen && otherLen >= tmpLen) {
                    while (tmpLen-- > 0) {
                        char c1 = cs.charAt(index1++);
                        char c2 = substring.charAt(index2++);
                        if (c1 != c2) {
                            char u1 = Character.toUpperCase(c1);
                            char u2 = Character.toUpperCase(c2);
                            // Checking lower case as well as upper case catches characters whose
                            // upper-case forms differ but whose lower-case forms match.
                            if (u1 != u2 && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                                return false;
                            }
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Joins with bare commas, e.g. [a, b, c] gives "a,b,c"; an empty list gives "".
     */
    public static String joinWithComma(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator iterator = list.iterator();

        if (iterator.hasNext()) {
            stringBuilder.append(iterator.next());
            while (iterator.hasNext()) {
                stringBuilder.append(",").append(iterator.next());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Joins an array the same way; each element goes through StringBuilder.append(Object), so null
     * elements appear as "null".
     */
    public static String joinObjects(Object[] arr) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        for (Object o : arr) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuilder.append(',');
            }
            stringBuilder.append(o);
        }
        return stringBuilder.toString();
    }

    /**
     * Numbers under 1000 are printed as they are. Otherwise exp is the base-1000 logarithm,
     * truncated, and it selects the suffix. For example 1500 gives exp 1 and "1.5k", and 2,500,000
     * gives exp 2 and "2.5m".
     */
    public static String formatCount(final long num) {
        final long thousand = 1000;
        if (num < thousand) {
            return String.valueOf((num));
        }
        final int exp = (int) (Math.log(num) / Math.log(thousand));
        final String pre = ("kmg").charAt(exp - 1) + "";
        // Locale.ENGLISH keeps the decimal separator a period whatever the device locale.
        return String.format(Locale.ENGLISH, "%.1f%s", num / Math.pow(thousand, exp), pre);
    }

    /**
     * Returns true at the first code point in the Arabic block (U+0600–U+06FF), Arabic
     * Presentation Forms-A (U+FB50–U+FDFF) or Forms-B (U+FE70–U+FEFF). Null or empty text gives
     * false, and stepping by charCount keeps surrogate pairs together.
     */
    public static boolean containsArabic(String text) {
        if (TextUtils.isEmpty(text)) return false;
        for (int i = 0, n = text.length(); i < n; ) {
            int codePoint = text.codePointAt(i);
            if ((codePoint >= 0x0600) && (codePoint <= 0x06FF)) return true;
            if ((codePoint >= 0xFB50) && (codePoint <= 0xFDFF)) return true;
            if ((codePoint >= 0xFE70) && (codePoint <= 0xFEFF)) return true;
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * Separates the items with " / " and gives each item's own range a ClickableTextSpan carrying
     * that item, buttonId and the listener; the separators get no span. For ["A", "BC"] the text
     * is "A / BC" and the spans cover 0–1 and 4–6.
     */
    public static SpannableStringBuilder joinWithSpans(ArrayList<String> items, int buttonId, TranslationCallback productDeliveredButtonClickListener) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int count = 0;
        for (String item : items) {
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(item);
            ClickableTextSpan lineClickableSpanStartNavigation = new ClickableTextSpan(
                    item,
                    buttonId, productDeliveredButtonClickListener);

            // With exclusive-exclusive flags, text inserted at either edge of an item does not
            // widen its span.
            spannableStringBuilder.setSpan(lineClickableSpanStartNavigation,
                    start,
                    spannableStringBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            count++;
            if (count < items.size()) {
                spannableStringBuilder.append(" / ");
            }
        }
        return spannableStringBuilder;
    }
}
