/*
 * An ordering quiz: the correct sequence of parts, the same parts shuffled for display, the card
 * it came from, and the joined answer text.
 */
package ir.tapsell.plus;

import java.util.ArrayList;

/**
 * A quiz answered by putting shuffled pieces in order; answerParts is the right order.
 */
public abstract class ArrangeQuiz extends ContextLabelBase {
    public final ArrayList<String> answerParts;
    public final ArrayList<String> shuffledParts;
    public final BaseFlashcardItem card;
    /**
     * The whole answer as one text, shown when the quiz is graded.
     */
    public final String answerText;

    public ArrangeQuiz(String question, ArrayList<String> answerParts, BaseFlashcardItem card, ArrayList<String> shuffledParts, String answerText) {
        // answerParts goes to the superclass as its answer list and is also kept in this class's
        // own field.
        super(question, answerParts, card);
        this.answerParts = answerParts;
        this.card = card;
        this.shuffledParts = shuffledParts;
        this.answerText = answerText;
    }
}
