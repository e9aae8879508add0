/*
 * Word-form reduction: a static map holds irregular forms, and stem strips at most one suffix by
 * fixed rules.
 */
package ir.tapsell.plus;

import java.util.HashMap;

public abstract class VerbStemmer {
    /**
     * Filled once in the static initializer, with past forms as keys and base forms as values.
     */
    public static final HashMap irregularVerbs;

    static {
        HashMap hashMap = new HashMap();
        irregularVerbs = hashMap;
        hashMap.put("scoffed","scoff");
        hashMap.put("betrayed","betray");

    }

    /**
     * Suffixes are checked in order, and only the first match is applied. A null word throws
     * NullPointerException.
     */
    public static String stem(String word) {

        // "ied" is tested before "ed", so "carried" becomes "carr" plus "y", giving "carry".
        if (word.endsWith("ied")) {
            word = word.substring(0, word.length() - 3) + "y";
        } else if (word.endsWith("ly")) {
            word = word.substring(0, word.length() - 2);
        } else if (word.endsWith("ed")) {
            // Drops only the final letter, so "baked" becomes "bake"; the "es" rule likewise turns
            // "makes" into "make".
            word = word.substring(0, word.length() - 1);
        } else if (word.endsWith("es")) {
            word = word.substring(0, word.length() - 1);
        } else if (word.endsWith("ing")) {
            // Replaces "ing" with "e", so "making" becomes "make".
            word = word.substring(0, word.length() - 3) + "e";
        }
        // Words matching no suffix, including the empty string, are returned unchanged.
        return word;
    }

}
