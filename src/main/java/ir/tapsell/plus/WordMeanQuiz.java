/*
 * Multiple-choice quiz variant that reports kind 0. The front shows the card's primary text and
 * the back its secondary text; MultiChoiceQuiz keeps the answer and options.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows a word; the options are meanings.
 */
public final class WordMeanQuiz extends MultiChoiceQuiz {

    public WordMeanQuiz(String question, Integer answer, BaseFlashcardItem card, ArrayList<String> options) {
        super(question, answer, card, options);
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public String getFrontText(Context context) {
        return getPrimaryText(context);
    }

    @Override
    public String getBackText(Context context) {
        return getSecondaryText(context);
    }
}
