/*
 * Holds the FragmentQuiz that a quiz view reports to; QuizAnswerHolder reads this fragment to
 * decide what follows an answer.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.quiz.FragmentQuiz;

/**
 * Receives a quiz view's answers: QuizView.checkAnswer scores them on the FragmentQuiz that
 * built the view.
 */
public class QuizEventListener {

    public final FragmentQuiz fragment;

    public QuizEventListener(FragmentQuiz fragment) {
        this.fragment = fragment;
    }
}
