/*
 * Multiple-choice quiz that reports kind 8. Its front and back both show the same primary text,
 * and its Integer answer is passed on unchanged to MultiChoiceQuiz.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

/**
 * Plays a word; the options are card image ids.
 */
public final class SoundImageQuiz extends MultiChoiceQuiz {

    public SoundImageQuiz(String question, Integer answer, BaseFlashcardItem card, ArrayList<String> options) {
        super(question, answer, card, options);
    }

    @Override
    public int getKind() {
        return 8;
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
