/*
 * A deferred step that runs after a quiz answer has been checked. For kind 2, listener must be a
 * QuizEventListener, whose fragment chooses between the graded view and the next question.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.quiz.FragmentQuiz;

/**
 * Runs after an answer has been scored: kind 2 shows the graded view when the quiz wants one,
 * else moves on to the next quiz.
 */
public final class QuizAnswerHolder implements Runnable {

    public final Object listener;
    public final boolean result;
    public final int kind;

    public QuizAnswerHolder(Object listener, boolean result, int kind) {
        this.listener = listener;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds other than 2 do nothing here.
        if (kind == 2) {
            FragmentQuiz fragment = ((QuizEventListener) listener).fragment;
            if (fragment.shouldShowGradeView()) {
                // result is passed to the graded view unchanged.
                fragment.showGradedView(result);
            } else {
                fragment.gotoNextQuiz();
            }
        }
    }
}
