/*
 * Static accessors for the Leitner preferences file, plus two unrelated helpers: a readable device
 * name and a reversible character rotation. Every read and write goes through getPreferences, so
 * all values share one private file.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Leitner settings, kept in the "Leitner" preferences file that the Leitner settings screen
 * writes.
 */
public final class Settings2 {

    private Settings2() {
    }

    public static SharedPreferences getPreferences(Context c) {
        return c.getSharedPreferences("Leitner", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context c, String key, boolean def) {
        return getPreferences(c).getBoolean(key, def);
    }

    public static void putBoolean(Context c, String key, boolean v) {
        // apply() writes to disk in the background, but later reads in this process see the new
        // value at once.
        getPreferences(c).edit().putBoolean(key, v).apply();
    }

    /**
     * The number of Leitner boxes; the list preference stores it as a string.
     */
    public static int getBoxCount(Context c) {
        try {
            // A missing key gives "5", and a stored value that is not a whole number also falls
            // back to 5.
            return Integer.parseInt(getPreferences(c).getString("leitner_boxcounts", "5"));
        } catch (NumberFormatException e) {
            return 5;
        }
    }

    /**
     * The box one past the last: cards in a box at or above it are learned.
     */
    public static int getMaxBoxNumber(Context c) {
        // With the default 5 boxes this returns 6.
        return getBoxCount(c) + 1;
    }

    public static boolean isRichEditorEnabled(Context c) {
        return getBoolean(c, "leitner_richeditor", true);
    }

    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive: manufacturer "ABC" with model "ABC 10" gives "ABC 10", and
        // with model "X1" gives "ABC X1".
        if (model.startsWith(manufacturer)) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /**
     * Rotates letters by 13 and digits by 5, so encoding twice gives the text back.
     */
    public static String encodeSignature(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            if (ch >= 'a' && ch <= 'z') {
                // Example: 'y' is 24, 24 + 13 = 37, 37 % 26 = 11, giving 'l'. The digit '7'
                // becomes (7 + 5) % 10 = 2. All other characters are left as they are.
                chars[i] = (char) ('a' + (ch - 'a' + 13) % 26);
            } else if (ch >= 'A' && ch <= 'Z') {
                chars[i] = (char) ('A' + (ch - 'A' + 13) % 26);
            } else if (ch >= '0' && ch <= '9') {
                chars[i] = (char) ('0' + (ch - '0' + 5) % 10);
            }
        }
        return new String(chars);
    }
}
