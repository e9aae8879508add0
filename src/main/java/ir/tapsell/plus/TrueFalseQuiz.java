/*
 * Keeps the expected answer in its own field as well as passing it to ContextLabelBase.
 */
package ir.tapsell.plus;

/**
 * A quiz answered with true or false.
 */
public abstract class TrueFalseQuiz extends ContextLabelBase {
    public final boolean answer;

    public TrueFalseQuiz(String question, boolean answer, BaseFlashcardItem card) {
        super(question, answer, card);
        this.answer = answer;
    }
}
