/*
 * Wraps one ExerciseItem as a multiple-choice quiz: question, answer index and options go to
 * MultiChoiceQuiz, while the deck and both side labels come from the item's deck.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.flashcard.entity.Deck;

import java.util.ArrayList;

/**
 * A multiple-choice question of a deck exercise (kind 20); the texts are in the deck's word
 * language.
 */
public final class ExerciseChoiceQuiz extends MultiChoiceQuiz {
    public final ExerciseItem item;

    public ExerciseChoiceQuiz(String question, Integer answer, ExerciseItem item, ArrayList<String> options) {
        // null is passed as the card, so the deck is taken from item through the getDeck override
        // below.
        super(question, answer, null, options);
        this.item = item;
    }

    @Override
    public int getKind() {
        return 20;
    }

    @Override
    public String getFrontText(Context context) {
        // Both sides return the same deck language name, read from getInfo again on each call.
        return item.getDeck().getInfo(context).langWord;
    }

    @Override
    public String getBackText(Context context) {
        return item.getDeck().getInfo(context).langWord;
    }

    @Override
    public Deck getDeck() {
        return item.getDeck();
    }
}
