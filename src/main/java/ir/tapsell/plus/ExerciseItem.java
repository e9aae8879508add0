/*
 * Mutable record of one exercise question whose deck is found through its exercise, then that
 * exercise's chapter.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.entity.Deck;

/**
 * One question of an exercise (a row of tblexerciseitems).
 */
public class ExerciseItem implements DeckProvider {
    public int id;
    public Exercise exercise;
    public String text;
    public String answer;
    public String options;

    @Override
    public Deck getDeck() {
        // Needs exercise, and that exercise's chapter, to be set.
        return exercise.getDeck();
    }
}
