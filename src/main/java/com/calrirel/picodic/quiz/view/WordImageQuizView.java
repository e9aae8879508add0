/*
 * Poses a picture-choice question for a shown word, built on MultiChoiceImageQuizView. Beyond the
 * parent it adds only the description text, type code 1, and a quizDone that plays the quiz card's
 * sound and then calls onDone if one was given. That quizDone does not call the parent's quizDone.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.Listener;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.WordImageQuiz;

public class WordImageQuizView extends MultiChoiceImageQuizView<WordImageQuiz> {

    public WordImageQuizView(@NonNull Context context, TtsEngine ttsEngine, WordImageQuiz quiz, QuizEventListener eventListener) {
        super(context, ttsEngine, quiz, eventListener);
    }

    @Override
    public String getQuizDescription() {
        return "تصویر متناسب با واژه را انتخاب کنید";
    }

    @Override
    public int questionType() {
        return 1;
    }

    @Override
    public void quizDone(boolean isCorrect, Listener onDone) {
        playSound(getQuiz().card);
        if (onDone != null)
            onDone.onDone();
    }

    @Override
    public void setupView() {
        super.setupView();

    }
}
