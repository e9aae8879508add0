package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.E;
import ir.tapsell.plus.EA;
import ir.tapsell.plus.Pp;

/**
 * Typed spelling quiz with an image prompt. The hint limit and check logic come from
 * FillBlankQuizView.
 */
public class ImageWordWritingQuizView extends FillBlankQuizView<Pp> {

    
    public ImageWordWritingQuizView(@NonNull Context context, TtsEngine ttsEngine, Pp quiz, EA ea) {
        super(context, ttsEngine, quiz, ea);

    }


    @Override
    public String getImageDescription() {
        return getQuiz().c.a();
    }

    @Override
    public String getQuizDescription() {
        return "املای صحیح واژه را بنویسید";
    }


    @Override
    public void quizDone(boolean result, E listener) {
        // Plays the word's sound first, then lets the base class notify the listener.
        playSound(getQuiz().c);
        super.quizDone(result, listener);
    }


    @Override
    public void setupView() {
        super.setupView();
    }




    @Override
    public int questionType() {
        return 2;
    }
}
