/*
 * Word-arranging quiz for writing a word from its meaning text, built on ArrangeWordQuizView, with
 * question type 1 and an answer string that joins box texts without spaces; box setup and scoring
 * are inherited.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.flashcard.WordView;
import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.MeanWordWritingQuiz;

public class MeanWordWritingQuizView extends ArrangeWordQuizView<MeanWordWritingQuiz> {


    public MeanWordWritingQuizView(@NonNull Context context, TtsEngine ttsEngine, MeanWordWritingQuiz quiz, QuizEventListener ea) {
        super(context, ttsEngine, quiz, ea);

    }


    @Override
    public String getQuizDescription() {
        return "واژه متناسب با توضیح(معنی) را بنویسید";
    }


    @Override
    public void setupView() {
        super.setupView();

    }


    /**
     * Joins with no separator, so boxes "b", "o", "x" give "box". Empty boxes contribute nothing,
     * so a partial answer reads as a shorter word.
     */
    @Override
    public String yourAnswerString() {
        StringBuilder yourAnswer = new StringBuilder();

        for (int i = 0; i < flowlayoutAnswer.getChildCount(); i++) {
            WordView wordview = (WordView) flowlayoutAnswer.getChildAt(i);
            yourAnswer.append(wordview.getText());

        }
        return yourAnswer.toString().trim();
    }



    @Override
    public int questionType() {
        return 1;
    }
}
