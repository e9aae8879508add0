/*
 * Multiple-choice text quiz view for exercise items. It takes its description from the item's
 * exercise. When the quiz ends, it stores the answer through DeckDao.saveExerciseItemAnswer and
 * then hands completion to the parent class with the same success flag and listener.
 */
package com.calrirel.picodic.flashcard.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.quiz.view.SmartMultiChoiceTextQuizView;

import ir.tapsell.plus.Listener;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.ExerciseChoiceQuiz;
import ir.tapsell.plus.DeckDao;

public class MultiChoiceTextExerciseQuizView extends SmartMultiChoiceTextQuizView<ExerciseChoiceQuiz> {

    public MultiChoiceTextExerciseQuizView(@NonNull Context context, TtsEngine initialTtsEngine, ExerciseChoiceQuiz quiz, QuizEventListener quizOptions) {
        super(context, initialTtsEngine, quiz, quizOptions);
    }

    @Override
    public String getQuizDescription() {
        return getQuiz().item.exercise.description;
    }

    @Override
    public void quizDone(boolean success, Listener listener) {
        // The answer is saved before the parent runs, so it is stored whatever the parent then
        // does with the listener.
        DeckDao.saveExerciseItemAnswer(getContext(), getQuiz().item, success);
        super.quizDone(success, listener);
    }

    @Override
    public int questionType() {
        return 1;
    }
}
