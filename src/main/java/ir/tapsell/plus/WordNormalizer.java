/*
 * Stateless singleton with two string helpers. baseForm looks a word up in the irregular-verb
 * table and otherwise strips common English endings; cleanVerb strips dictionary notation around a
 * phrase.
 */
package ir.tapsell.plus;

import java.util.Locale;

/**
 * Turns an inflected English word or a dictionary-style phrase into the form cards are stored
 * under, for lookups that missed with the word as written.
 */
public final class WordNormalizer {
    public static final WordNormalizer instance = new WordNormalizer();

    private WordNormalizer() {
    }

    /**
     * Irregular verb forms map to their infinitive; plural and third-person endings are dropped
     * ("cities" gives "city", "boxes" gives "box", "cats" gives "cat").
     */
    public String baseForm(String word) {
        String w = word.trim().toLowerCase(Locale.ENGLISH);
        // A table hit wins over the suffix rules and is returned as stored, with no further
        // trimming.
        Object irregular = VerbStemmer.irregularVerbs.get(w);
        if (irregular != null) {
            return (String) irregular;
        }
        // The length checks spare short words: "ties" (4 letters) skips this rule, and the plain-s
        // rule turns it into "tie".
        if (w.endsWith("ies") && w.length() > 4) {
            return w.substring(0, w.length() - 3) + "y";
        }
        // "glasses" gives "glass" here; without this rule the plain-s rule below would give
        // "glasse".
        if ((w.endsWith("ches") || w.endsWith("shes") || w.endsWith("xes") || w.endsWith("sses")) && w.length() > 4) {
            return w.substring(0, w.length() - 2);
        }
        // Words ending in "ss", such as "class", stay whole, and three-letter words such as "gas"
        // are never cut.
        if (w.endsWith("s") && !w.endsWith("ss") && w.length() > 3) {
            return w.substring(0, w.length() - 1);
        }
        return w;
    }

    /**
     * Drops a leading "to ", any text in parentheses and surrounding punctuation, so "to go (v.)"
     * gives "go".
     */
    public String cleanVerb(String text) {
        // Parenthesised text is replaced by a space rather than removed, so the words around it
        // stay apart; trim then clears the edges.
        String w = text.replaceAll("\\([^)]*\\)", " ").trim();
        if (w.toLowerCase(Locale.ENGLISH).startsWith("to ")) {
            w = w.substring(3);
        }
        // Punctuation and whitespace are stripped only at the ends; inner hyphens and apostrophes
        // stay.
        return w.replaceAll("^[\\p{Punct}\\s]+|[\\p{Punct}\\s]+$", "");
    }
}
