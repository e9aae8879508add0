/*
 * Meaning-choice quiz on SmartMultiChoiceTextQuizView that plays the card's sound on completion,
 * reports question type 1 and blocks playing the question text; options and checking are
 * inherited.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.Listener;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.MeanWordQuiz;

public class MeanWordQuizView extends SmartMultiChoiceTextQuizView<MeanWordQuiz> {


    public MeanWordQuizView(@NonNull Context ctx, TtsEngine ttsEngine, MeanWordQuiz q, QuizEventListener ea) {
        super(ctx, ttsEngine, q, ea);
    }

    /**
     * Does not call super.quizDone. It plays the sound and then notifies the listener itself,
     * skipping the call when the listener is null.
     */
    @Override
    public void quizDone(boolean result, Listener listener) {
        playSound(getQuiz().card);
        if (listener!=null)
        listener.onDone();
    }


    @Override
    public String getQuizDescription() {
        return "نزدیک ترین معنی صحیح به واژه را انتخاب کنید";
    }


    @Override
    public void setupView() {
        super.setupView();
    }

    @Override
    public int questionType() {
        return 1;
    }

    @Override
    public boolean isAllowedPlayQuestionText() {
        return false;
    }
}
