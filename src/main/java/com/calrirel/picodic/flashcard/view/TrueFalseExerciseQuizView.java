package com.calrirel.picodic.flashcard.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.quiz.view.TrueFalseQuizView;

import ir.tapsell.plus.E;
import ir.tapsell.plus.EA;
import ir.tapsell.plus.Uc;
import ir.tapsell.plus.aJ;

/**
 * True/false exercise quiz that records its result and goes straight to the listener.
 */
public class TrueFalseExerciseQuizView extends TrueFalseQuizView<aJ> {

    public TrueFalseExerciseQuizView(@NonNull Context context, TtsEngine initialTtsEngine, aJ quiz, EA quizOptions) {
        super(context, initialTtsEngine, quiz, quizOptions);
    }

    @Override
    public String getQuizDescription() {
        return getQuiz().d.e.d;
    }

    @Override
    public void quizDone(boolean success, E listener) {
        // The result is recorded before the listener is told, so it is saved whether or not a
        // listener is given.
        Uc.m(getContext(), getQuiz().d, success);
        // The parent's quizDone is never called, so only this record and the listener's k() run on
        // completion.
        if (listener != null)
            listener.k();
    }

    @Override
    public void setupView() {
        super.setupView();
    }

    @Override
    public int questionType() {
        return 4;
    }
}
