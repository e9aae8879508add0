/*
 * An arrange quiz whose constructor passes the answer parts, the shuffled parts and the answer
 * text to ArrangeQuiz unchanged; it flips the card so the secondary text is the front and the
 * primary text is the back.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows a meaning; the word's letters are put in order.
 */
public final class MeanWordWritingQuiz extends ArrangeQuiz {

    public MeanWordWritingQuiz(String question, ArrayList<String> answerParts, BaseFlashcardItem card, ArrayList<String> shuffledParts, String answerText) {
        super(question, answerParts, card, shuffledParts, answerText);
    }

    @Override
    public int getKind() {
        return 14;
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
