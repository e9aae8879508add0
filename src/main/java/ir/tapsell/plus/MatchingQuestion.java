/*
 * Matching question of kind 30 whose front and back both show the deck's langWord when an exercise
 * item is set, and an empty string otherwise.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.flashcard.entity.Deck;

import java.util.ArrayList;

/**
 * A two-column matching question: value maps each left text to its right text; leftItems and
 * rightItems are the two columns as shown. item is the exercise row when the question comes from
 * a deck exercise.
 */
public final class MatchingQuestion extends ContextLabelBase implements DescriptorProvider {
    public ArrayList leftItems;
    public ArrayList rightItems;
    public ExerciseItem item;

    public MatchingQuestion(String label, Object answerMap, BaseFlashcardItem textSource) {
        super(label, answerMap, textSource);
    }

    @Override
    public int getKind() {
        return 30;
    }

    @Override
    public String getFrontText(Context context) {
        return item != null ? item.getDeck().getInfo(context).langWord : "";
    }

    @Override
    public String getBackText(Context context) {
        return item != null ? item.getDeck().getInfo(context).langWord : "";
    }

    @Override
    public Exercise getDescriptor() {
        // Without an exercise item there is no descriptor, so callers get null.
        return item != null ? item.exercise : null;
    }

    @Override
    public Deck getDeck() {
        // With no exercise item, the deck comes from the parent class's own source.
        return item != null ? item.getDeck() : super.getDeck();
    }
}
