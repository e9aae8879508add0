/*
 * Shows a typed-answer quiz. setupView binds a text field, a hint button with a remaining-hint
 * counter, a check button and a don't-know link, and wires them to FillBlankClickListener and
 * ColorClickListener. isAnswerCorrect compares the typed text with getQuiz().answer, ignoring
 * case. On a wrong answer, setAnswerCorrection tints the field, shakes it and reveals the
 * don't-know link. The static hintedQuizList is shared by every instance until clearHint empties
 * it, so the hint count carries across quizzes.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import com.calrirel.picodic.R;
import com.calrirel.picodic.quiz.QuizView;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.WritingQuiz;
import ir.tapsell.plus.ColorClickListener;

import java.util.ArrayList;
import java.util.List;
import ir.tapsell.plus.FontLoader;

public abstract class FillBlankQuizView<T extends WritingQuiz> extends QuizView<T> {
    /**
     * Static, so it outlives any single quiz view; clearHint is the only reset here.
     */
    static List<WritingQuiz> hintedQuizList = new ArrayList<>();
    ImageButton btnHintPronounce;
    PersianTextView txtHintCount;
    AppCompatEditText txtInput;
    View btnCheck, txtDontKnow;
    int maxHint = 3;
    private int defaultUnderlineColor;


    public FillBlankQuizView(@NonNull Context context, TtsEngine ttsEngine, T quiz, QuizEventListener ea) {
        super(context, ttsEngine, quiz, ea);
    }

    public static void clearHint() {
        hintedQuizList.clear();
    }

    @Override
    public void disableAnswerView() {
        // Any throwable here is printed and swallowed, for example a field still null because
        // setupView has not run. The buttons after the failing call then stay clickable.
        try {
            btnCheck.setClickable(false);
            btnHintPronounce.setClickable(false);
            txtDontKnow.setClickable(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isAnswerCorrect() {

        // Only letter case is ignored, so "Apple" matches "apple" but " apple" with a leading
        // space does not.
        return txtInput.getText().toString().equalsIgnoreCase(getQuiz().answer);
    }

    @Override
    public void setAnswerCorrection(boolean correct) {
        if (correct) {
            ViewCompat.setBackgroundTintList(txtInput, ColorStateList.valueOf(getColorC(R.color.correct_color)));
        } else {
            ViewCompat.setBackgroundTintList(txtInput, ColorStateList.valueOf(getColorC(R.color.wrong_color)));
            txtInput.startAnimation(getAnimationShake());
            // Hidden in setupView and revealed only after a wrong answer.
            txtDontKnow.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void setupView() {
        super.setupView();
        txtInput = findViewById(R.id.txtInput);
        btnHintPronounce = findViewById(R.id.btnHintPronounce);
        txtHintCount = findViewById(R.id.txtHintCount);
        btnCheck = findViewById(R.id.btnCheck);
        txtDontKnow = findViewById(R.id.txtDontKnow);

        defaultUnderlineColor = getColorC(R.color.mysecondaryColor);

        Typeface tf = FontLoader.getTypeface(getContext(), 16);
        txtInput.setTypeface(tf);
        // INVISIBLE keeps the view's space in the layout, so revealing it later does not shift the
        // other views.
        txtDontKnow.setVisibility(INVISIBLE);
        // Shows three minus the number of quizzes already hinted, so two hinted quizzes shows "1".
        // A list longer than three gives a negative count.
        txtHintCount.setText(String.valueOf(3 - hintedQuizList.size()));

        btnHintPronounce.setOnClickListener(new FillBlankClickListener(this, 0));
        txtDontKnow.setOnClickListener(new ColorClickListener(16, this));
        btnCheck.setOnClickListener(new FillBlankClickListener(this, 1));
    }

    @Override
    public int getAnswerLayout() {
        return R.layout.include_exam_answer_wrting;
    }


    /**
     * Does nothing, since there is no option to mark for a typed answer.
     */
    @Override
    public void highlightCorrectAnswer() {
    }

}
