/*
 * Image-based multiple-choice text quiz that adds only its fixed instruction text and question
 * type 2; layout, answer checking and feedback all come from SmartMultiChoiceTextQuizView.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.ImageWordQuiz;

public class ImageWordQuizView extends SmartMultiChoiceTextQuizView<ImageWordQuiz> {


    public ImageWordQuizView(@NonNull Context ctx, TtsEngine ttsEngine, ImageWordQuiz q, QuizEventListener ea) {
        super(ctx, ttsEngine, q, ea);
    }


    @Override
    public String getQuizDescription() {
        return "واژه متناسب با تصویر را انتخاب کنید";
    }



    @Override
    public int questionType() {
        return 2;
    }
}
