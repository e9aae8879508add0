/*
 * True/false quiz view for exercise items that reads its description from the item's exercise and
 * records each result with DeckDao.saveExerciseItemAnswer.
 */
package com.calrirel.picodic.flashcard.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.quiz.view.TrueFalseQuizView;

import ir.tapsell.plus.Listener;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.TrueFalseExerciseQuiz;
import ir.tapsell.plus.DeckDao;

public class TrueFalseExerciseQuizView extends TrueFalseQuizView<TrueFalseExerciseQuiz> {

    public TrueFalseExerciseQuizView(@NonNull Context context, TtsEngine initialTtsEngine, TrueFalseExerciseQuiz quiz, QuizEventListener quizOptions) {
        super(context, initialTtsEngine, quiz, quizOptions);
    }

    @Override
    public String getQuizDescription() {
        return getQuiz().item.exercise.description;
    }

    @Override
    public void quizDone(boolean success, Listener listener) {
        DeckDao.saveExerciseItemAnswer(getContext(), getQuiz().item, success);
        // Completion goes straight to the listener rather than through the parent's quizDone; a
        // null listener is allowed, and then only the answer is saved.
        if (listener != null)
            listener.onDone();
    }

    @Override
    public void setupView() {
        // Only delegates to the parent setup.
        super.setupView();
    }

    @Override
    public int questionType() {
        return 4;
    }
}
