package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.E;
import ir.tapsell.plus.EA;
import ir.tapsell.plus.Fv;

/**
 * Meaning multiple-choice quiz. It replaces, rather than extends, the superclass completion step.
 */
public class MeanWordQuizView extends SmartMultiChoiceTextQuizView<Fv> {


    public MeanWordQuizView(@NonNull Context ctx, TtsEngine ttsEngine, Fv q, EA ea) {
        super(ctx, ttsEngine, q, ea);
    }

    @Override
    public void quizDone(boolean result, E listener) {
        // The sound plays on every completion, right or wrong; the listener is notified only when
        // non-null.
        playSound(getQuiz().c);
        if (listener!=null)
        listener.k();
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
        // Not read aloud, since hearing the prompt would defeat a meaning quiz.
        return false;
    }
}
