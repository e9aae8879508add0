/*
 * ArrangeQuiz of kind 5: the parent keeps the correct parts in order, the shuffled parts and the
 * full answer text; nothing is added here.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows a card image (label is its id); the word's letters are put in order.
 */
public final class ImageWordWriting2Quiz extends ArrangeQuiz {

    public ImageWordWriting2Quiz(String question, ArrayList<String> answerParts, BaseFlashcardItem card, ArrayList<String> shuffledParts, String answerText) {
        super(question, answerParts, card, shuffledParts, answerText);
    }

    @Override
    public int getKind() {
        return 5;
    }

    @Override
    public String getFrontText(Context context) {
        // Front and back both return the parent's primary text, so the two sides match.
        return getPrimaryText(context);
    }

    @Override
    public String getBackText(Context context) {
        return getPrimaryText(context);
    }
}
