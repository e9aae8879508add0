/*
 * A multiple-choice quiz that flips the card: its secondary text is the front and its primary text
 * the back, so the options inherited from MultiChoiceQuiz report the primary text's language.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows a meaning; the options are words.
 */
public final class MeanWordQuiz extends MultiChoiceQuiz {

    public MeanWordQuiz(String question, Integer answer, BaseFlashcardItem card, ArrayList<String> options) {
        super(question, answer, card, options);
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public String getFrontText(Context context) {
        return getSecondaryText(context);
    }

    @Override
    public String getBackText(Context context) {
        return getPrimaryText(context);
    }
}
