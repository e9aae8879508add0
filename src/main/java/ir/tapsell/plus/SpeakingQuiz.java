/*
 * Quiz of kind 7 that keeps the expected word and its card in its own fields and also passes them
 * to ContextLabelBase.
 */
package ir.tapsell.plus;

import android.content.Context;

/**
 * Shows a word that the user says aloud (kind 7); answer is the word to recognise.
 */
public final class SpeakingQuiz extends ContextLabelBase {
    public final String answer;
    public final BaseFlashcardItem card;

    public SpeakingQuiz(String question, String answer, BaseFlashcardItem card) {
        super(question, answer, card);
        this.answer = answer;
        this.card = card;
    }

    /**
     * Language the word is spoken in.
     */
    public String getLanguage(Context context) {
        // Returns the same value as the front and back text, all read through getPrimaryText.
        return getPrimaryText(context);
    }

    @Override
    public int getKind() {
        return 7;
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
