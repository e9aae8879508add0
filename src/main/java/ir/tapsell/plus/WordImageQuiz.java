/*
 * Multiple-choice quiz variant that reports kind 3. Its card shows the primary text on both front
 * and back, while MultiChoiceQuiz keeps the answer and options.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows a word; the options are card image ids.
 */
public final class WordImageQuiz extends MultiChoiceQuiz {

    public WordImageQuiz(String question, Integer answer, BaseFlashcardItem card, ArrayList<String> options) {
        super(question, answer, card, options);
    }

    @Override
    public int getKind() {
        return 3;
    }

    @Override
    public String getFrontText(Context context) {
        return getPrimaryText(context);
    }

    @Override
    public String getBackText(Context context) {
        return getPrimaryText(context);
    }
}
