/*
 * Abstract base for typed-answer quizzes. It passes question, answer and card to ContextLabelBase
 * and also keeps answer and card in its own final fields.
 */
package ir.tapsell.plus;

/**
 * A quiz answered by typing the word; answer is the expected text.
 */
public abstract class WritingQuiz extends ContextLabelBase {
    public final String answer;
    public final BaseFlashcardItem card;

    public WritingQuiz(String question, String answer, BaseFlashcardItem card) {
        super(question, answer, card);
        this.answer = answer;
        this.card = card;
    }
}
