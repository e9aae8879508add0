/*
 * True/false listening quiz built on TrueFalseQuizView. setupView adds a pronounce button wired
 * through ClickHandler and plays the card's sound as soon as setup finishes, using the listening
 * variant of the answer layout. disableAnswerView extends the base version so the pronounce button
 * also stops taking clicks once the quiz is answered.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;

import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.ClickHandler;
import ir.tapsell.plus.ListeningQuiz;

public class ListeningQuizView extends TrueFalseQuizView<ListeningQuiz> {
    private FloatingActionButton btnPronounce;


    public ListeningQuizView(@NonNull Context context, TtsEngine ttsEngine, ListeningQuiz quiz, QuizEventListener ea) {
        super(context, ttsEngine, quiz, ea);

    }

    @Override
    public void disableAnswerView() {
        super.disableAnswerView();
        btnPronounce.setClickable(false);
    }

    @Override
    public String getQuizDescription() {
        return "مشخص کنید تصویر با صدا هم خوانی دارد یا خیر؟";
    }


    @Override
    public void setupView() {
        super.setupView();
        btnPronounce = findViewById(R.id.btnPronounce);
        btnPronounce.setOnClickListener(new ClickHandler(11, this));
        // Playback starts during setup, without waiting for a tap.
        playSound(getQuiz().card);
    }

    @Override
    public int getAnswerLayout() {
        return R.layout.include_exam_answer_true_false_listening;
    }


    @Override
    public int questionType() {
        return 2;
    }
}
