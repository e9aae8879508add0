/*
 * True-or-false quiz of kind 6 built from a question, the expected answer and a flashcard item;
 * both sides of the card show the item's primary text.
 */
package ir.tapsell.plus;

import android.content.Context;

/**
 * Plays a word and shows a text; the answer says whether they match (kind 6).
 */
public final class ListeningQuiz extends TrueFalseQuiz {
    public final BaseFlashcardItem card;
    /** The card id shown with the sound; it may be another card's (a decoy). */
    public String title;

    public ListeningQuiz(String question, boolean answer, BaseFlashcardItem card) {
        super(question, answer, card);
        this.card = card;
    }

    @Override
    public int getKind() {
        return 6;
    }

    @Override
    public String getFrontText(Context context) {
        // Front and back return the same text, so flipping the card reveals no new text.
        return getPrimaryText(context);
    }

    @Override
    public String getBackText(Context context) {
        return getPrimaryText(context);
    }
}
