/*
 * Asks for a word's meaning as a text choice, built on SmartMultiChoiceTextQuizView. quizDone is
 * replaced so that it plays the quiz card's own sound directly, skipping the parent's language
 * check and answer lookup, and then calls onDone if present.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.Listener;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.WordMeanQuiz;

public class WordMeanQuizView extends SmartMultiChoiceTextQuizView<WordMeanQuiz> {

    public WordMeanQuizView(@NonNull Context context, TtsEngine ttsEngine, WordMeanQuiz quiz, QuizEventListener eventListener) {
        super(context, ttsEngine, quiz, eventListener);
    }

    @Override
    public String getQuizDescription() {
        return "معنی صحیح واژه را انتخاب کنید";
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
