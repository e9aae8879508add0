/*
 * Sentence-ordering quiz on ArrangeWordQuizView with its own instruction text and question type 1.
 * It keeps the base layout but moves the guideline and turns off playing the question text.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.MakeSentenceQuiz;

public class MakeSentenceQuizView extends ArrangeWordQuizView<MakeSentenceQuiz> {


    public MakeSentenceQuizView(@NonNull Context context, TtsEngine ttsEngine, MakeSentenceQuiz quiz, QuizEventListener ea) {
        super(context, ttsEngine, quiz, ea);
    }

    @Override
    public String getQuizDescription() {
        return "معنی جمله را درست در کنار هم بچینید";
    }


    @Override
    public void setupView() {
        super.setupView();
        Guideline guideLine = findViewById(R.id.guideline);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideLine.getLayoutParams();
        // 0.25 places the guideline at a quarter of the parent along its axis. The params are
        // reassigned through setLayoutParams so the change takes effect on the next layout pass.
        params.guidePercent = 0.25f;
        guideLine.setLayoutParams(params);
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
