/*
 * Poses a picture-choice question driven by sound. After the parent sets up the image buttons,
 * setupView labels four image descriptions with the titles of the cards whose ids are the quiz
 * options. It then plays the quiz card's sound, which is the word the learner matches to a
 * picture.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.SoundImageQuiz;

public class SoundImageQuizView extends MultiChoiceImageQuizView<SoundImageQuiz> {

    public SoundImageQuizView(@NonNull Context context, TtsEngine ttsEngine, SoundImageQuiz quiz, QuizEventListener eventListener) {
        super(context, ttsEngine, quiz, eventListener);
    }

    @Override
    public String getQuizDescription() {
        return "تصویر متناسب با صدا را انتخاب کنید";
    }

    @Override
    public void setupView() {
        super.setupView();
        PersianTextView lblImage1Desc = findViewById(R.id.lblImage1Desc);
        PersianTextView lblImage2Desc = findViewById(R.id.lblImage2Desc);
        PersianTextView lblImage3Desc = findViewById(R.id.lblImage3Desc);
        PersianTextView lblImage4Desc = findViewById(R.id.lblImage4Desc);

        // Each option is a card id in decimal text, and the labels are filled in option order 0 to
        // 3. The quiz therefore needs at least four options that all parse as ints, or setupView
        // throws.
        lblImage1Desc.setText(CardLoader.findById(getContext(), getDeck(),
                Integer.parseInt(getQuiz().options.get(0))).title);
        lblImage2Desc.setText(CardLoader.findById(getContext(), getDeck(),
                Integer.parseInt(getQuiz().options.get(1))).title);
        lblImage3Desc.setText(CardLoader.findById(getContext(), getDeck(),
                Integer.parseInt(getQuiz().options.get(2))).title);
        lblImage4Desc.setText(CardLoader.findById(getContext(), getDeck(),
                Integer.parseInt(getQuiz().options.get(3))).title);

        // Played last, after all four labels are set.
        playSound(getQuiz().card);
    }

    @Override
    public int getAnswerLayout() {
        return R.layout.include_exam_answer_imagebuttons_with_desc;
    }

    @Override
    public int questionType() {
        return 3;
    }
}
