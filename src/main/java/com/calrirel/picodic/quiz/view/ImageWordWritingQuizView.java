/*
 * Typed-spelling quiz for an image, built on FillBlankQuizView. It describes the image with the
 * card's text part and plays the card's sound before the base class notifies the done listener.
 * Input, hints and checking are inherited.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.Listener;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.ImageWordWritingQuiz;

public class ImageWordWritingQuizView extends FillBlankQuizView<ImageWordWritingQuiz> {

    
    public ImageWordWritingQuizView(@NonNull Context context, TtsEngine ttsEngine, ImageWordWritingQuiz quiz, QuizEventListener ea) {
        super(context, ttsEngine, quiz, ea);

    }


    @Override
    public String getImageDescription() {
        return getQuiz().card.getTextPart();
    }

    @Override
    public String getQuizDescription() {
        return "املای صحیح واژه را بنویسید";
    }


    @Override
    public void quizDone(boolean result, Listener listener) {
        playSound(getQuiz().card);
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
