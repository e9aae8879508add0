/*
 * Defines the text, language and sound accessors that screens and quizzes use on any card, and
 * leaves storage to the subclasses. The two final methods forward to the abstract label getters,
 * so both names always return the same value.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;

/**
 * A card that can be shown, spoken and quizzed: FlashcardItem (deck cards) and LeitnerRecord
 * (Leitner box cards) both extend it.
 */
public abstract class BaseFlashcardItem {

    /**
     * The card's back text (its meaning).
     */
    public abstract String getTextPart();

    /**
     * Language code of the back text.
     */
    public abstract String getSecondaryLabel(Context context);

    /**
     * Language code of the front text.
     */
    public abstract String getPrimaryLabel(Context context);

    /**
     * Path of the card's sound file for the given accent, or null when it has none.
     */
    public abstract String getFormattedTitle(Activity activity, Country country);

    /**
     * The card's front text (the word).
     */
    public abstract String getSubtitle();

    public abstract int getID();

    /**
     * Same as getPrimaryLabel; the quiz items (ContextLabelBase) read it under this name.
     */
    public final String getPrimaryText(Context context) {
        // This method is final, so a subclass can change the value only by overriding
        // getPrimaryLabel.
        return getPrimaryLabel(context);
    }

    /**
     * Same as getSecondaryLabel; the quiz items (ContextLabelBase) read it under this name.
     */
    public final String getSecondaryText(Context context) {
        return getSecondaryLabel(context);
    }
}
