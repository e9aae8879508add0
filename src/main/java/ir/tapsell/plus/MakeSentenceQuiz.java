/*
 * Arrange quiz of kind 9 whose front shows the card's secondary text and whose back shows its
 * primary text; the parent keeps the correct parts, the shuffled parts and the answer text.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows a translated sentence; its words are put in order.
 */
public final class MakeSentenceQuiz extends ArrangeQuiz {

    public MakeSentenceQuiz(String question, ArrayList<String> answerParts, BaseFlashcardItem card, ArrayList<String> shuffledParts, String answerText) {
        super(question, answerParts, card, shuffledParts, answerText);
    }

    @Override
    public int getKind() {
        return 9;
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
