/*
 * Adapts an exercise item to a true/false quiz, taking its deck and both card texts from the
 * item's deck.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.flashcard.entity.Deck;

/**
 * A true/false question of a deck exercise (kind 31); the texts are in the deck's word language.
 */
public final class TrueFalseExerciseQuiz extends TrueFalseQuiz {
    public final ExerciseItem item;

    public TrueFalseExerciseQuiz(String question, boolean answer, ExerciseItem item) {
        // No flashcard backs this quiz, so the card is null and deck data comes from item.
        super(question, answer, null);
        this.item = item;
    }

    @Override
    public int getKind() {
        return 31;
    }

    @Override
    public String getFrontText(Context context) {
        // The front and back both return the deck's word language, not the question.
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
