/*
 * Mutable record with no constructor, so its public fields are set one by one after creation; it
 * reaches its deck through the chapter it belongs to, and ExerciseItem and its quizzes share that
 * lookup.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;

/**
 * One exercise of a deck chapter (a row of the deck's exercise table).
 */
public class Exercise implements DeckProvider {
    public int id;
    /**
     * chapterId and chapter are kept apart: the id can be set alone, but getDeck reads only the
     * chapter object.
     */
    public int chapterId;
    public Chapter chapter;
    /** The exercise's title (shown on its timeline step and in dialogs). */
    public String title;
    /** The instruction text shown above the exercise's questions. */
    public String description;
    /** Question type, as QuestionBuilder.buildExerciseQuestions takes it (20 fill-in, 30 opposites, ...). */
    public int type;
    /** Number of questions (rows of tblexerciseitems). */
    public int itemCount;
    /** Number of questions already answered in this deck (tblexerciseitemsextras). */
    public int answeredCount;

    @Override
    public Deck getDeck() {
        // Requires chapter to be set, since it is dereferenced with no null check.
        return chapter.deck;
    }
}
