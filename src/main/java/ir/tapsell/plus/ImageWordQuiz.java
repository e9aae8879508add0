/*
 * MultiChoiceQuiz of kind 2 whose constructor passes everything to the parent unchanged; both card
 * sides show the parent's primary text.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows a card image (label is its id); the options are words.
 */
public final class ImageWordQuiz extends MultiChoiceQuiz {

    public ImageWordQuiz(String question, Integer answer, BaseFlashcardItem card, ArrayList<String> options) {
        super(question, answer, card, options);
    }

    @Override
    public int getKind() {
        // Tells this question type apart: 2 here, 4 for the typed and 5 for the arranged form of
        // the image question.
        return 2;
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
