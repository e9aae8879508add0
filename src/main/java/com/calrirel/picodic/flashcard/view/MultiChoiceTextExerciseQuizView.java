package com.calrirel.picodic.flashcard.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.quiz.view.SmartMultiChoiceTextQuizView;

import ir.tapsell.plus.E;
import ir.tapsell.plus.EA;
import ir.tapsell.plus.HE;
import ir.tapsell.plus.Uc;

/**
 * Exercise quiz with text choices that records the outcome against its exercise before the normal
 * completion flow runs.
 */
public class MultiChoiceTextExerciseQuizView extends SmartMultiChoiceTextQuizView<HE> {

    public MultiChoiceTextExerciseQuizView(@NonNull Context context, TtsEngine initialTtsEngine, HE quiz, EA quizOptions) {
        super(context, initialTtsEngine, quiz, quizOptions);
    }

    @Override
    public String getQuizDescription() {
        return getQuiz().e.e.d;
    }

    @Override
    public void quizDone(boolean success, E listener) {
        // The result is recorded first, so it is stored even if the parent's completion handling
        // moves on to another screen.
        Uc.m(getContext(), getQuiz().e, success);
        super.quizDone(success, listener);
    }

    @Override
    public int questionType() {
        return 1;
    }
}
