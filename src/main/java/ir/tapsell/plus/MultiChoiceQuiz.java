/*
 * Base for multiple-choice quizzes: it hands question, answer and card to ContextLabelBase and
 * keeps its own references to the answer index, the card and the option list. Subclasses choose
 * which side is the front and which the back, and the options' language follows the back.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

/**
 * A quiz whose answer is picked from options; answer is the index of the right option.
 */
public abstract class MultiChoiceQuiz extends ContextLabelBase {
    public final Integer answer;
    public final ArrayList<String> options;
    public final BaseFlashcardItem card;

    public MultiChoiceQuiz(String question, Integer answer, BaseFlashcardItem card, ArrayList<String> options) {
        super(question, answer, card);
        this.answer = answer;
        this.card = card;
        this.options = options;
    }

    /**
     * Language of the options.
     */
    public String getAnswerLanguage(Context context) {
        return getBackText(context);
    }
}
