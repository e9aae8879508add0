/*
 * Stateless static helper; the private constructor keeps it from being instantiated.
 */
package ir.tapsell.plus;

import java.util.Locale;

/**
 * Reads the CEFR level out of the names of the Oxford word-list rows, such as
 * "topic_food-drink_level_a1" or "@ox3000&a1": the text after the last "_level", or else after
 * the last '&', without leading '_' or '=' and upper-cased ("A1"). Empty when there is neither.
 */
public final class WordLevels {

    private WordLevels() {
    }

    public static String extractLevel(String word) {
        int index = word.lastIndexOf("_level");
        String level;
        if (index >= 0) {
            // For "x_level_b2" this leaves "_b2"; the loop below then strips the underscore.
            level = word.substring(index + "_level".length());
        } else {
            index = word.lastIndexOf('&');
            level = index >= 0 ? word.substring(index + 1) : "";
        }
        int start = 0;
        // Only leading '_' and '=' are dropped, so "=c1 " becomes "C1" after trimming. A word with
        // neither marker gives "", and a null word throws NullPointerException.
        while (start < level.length() && (level.charAt(start) == '_' || level.charAt(start) == '=')) {
            start++;
        }
        return level.substring(start).trim().toUpperCase(Locale.ROOT);
    }
}
