/*
 * Abstract labelled entry that pairs a label and an arbitrary value with an optional flashcard
 * item. Subclasses supply the kind and the front and back text. The primary and secondary text and
 * the deck all come from the item when it is present.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.flashcard.entity.Deck;

public abstract class ContextLabelBase implements DeckProvider {

    public final Object value;
    public final String label;
    public final BaseFlashcardItem textSource;

    public abstract int getKind();

    public abstract String getFrontText(Context context);

    public abstract String getBackText(Context context);

    public ContextLabelBase(String label, Object value, BaseFlashcardItem textSource) {
        this.label = label;
        this.value = value;
        this.textSource = textSource;
    }

    /**
     * Both text getters delegate to the item and fall back to an empty string when it is null.
     */
    public final String getPrimaryText(Context context) {
        if (textSource != null) {
            return textSource.getPrimaryText(context);
        }
        return "";
    }

    public final String getSecondaryText(Context context) {
        if (textSource != null) {
            return textSource.getSecondaryText(context);
        }
        return "";
    }


    /**
     * Only a FlashcardItem source yields a deck, read through its chapter; any other source or a
     * null one gives null.
     */
    @Override
    public Deck getDeck() {
        if (textSource != null && textSource instanceof FlashcardItem) {
            FlashcardItem flashcardItem = (FlashcardItem) textSource;
            return flashcardItem.chapter.deck;
        }
        return null;
    }
}
