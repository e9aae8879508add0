/*
 * WritingQuiz of kind 4 that passes question, answer and card to the parent and sets both card
 * sides to the parent's primary text.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows a card image (label is its id); the word is typed.
 */
public final class ImageWordWritingQuiz extends WritingQuiz {

    public ImageWordWritingQuiz(String question, String answer, BaseFlashcardItem card) {
        super(question, answer, card);
    }

    @Override
    public int getKind() {
        // Kind 4 sets this apart from the multiple-choice (2) and arranged (5) forms of the same
        // image question.
        return 4;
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
