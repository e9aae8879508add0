/*
 * Poses a true/false question. setupView tags the true button with true and the false button with
 * false, and gives both one shared click handler. The chosen answer is read back from the selected
 * button's tag. isAnswerCorrect compares that tag with the quiz answer, and setAnswerCorrection
 * outlines and animates one of the two buttons.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;

import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.quiz.QuizView;
import com.calrirel.view.PersianButton;

import ir.tapsell.plus.ClickHandler;
import ir.tapsell.plus.TrueFalseQuiz;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.QuizEventListener;

public abstract class TrueFalseQuizView<T extends TrueFalseQuiz> extends QuizView<T> {
    private PersianButton btnTrue;
    private PersianButton btnFalse;

    /**
     * Public, and reset to null by setupView. While it is null, isAnswerCorrect reports false.
     */
    public PersianButton selectedAnswerButton = null;

    /**
     * One handler instance serves both buttons, and the tags tell them apart.
     */
    private View.OnClickListener btnAnswer_onClick = new ClickHandler(18, this);

    public TrueFalseQuizView(@NonNull Context context, TtsEngine ttsEngine, T quiz, QuizEventListener eventListener) {
        super(context, ttsEngine, quiz, eventListener);
    }

    @Override
    public void disableAnswerView() {
        btnTrue.setClickable(false);
        btnFalse.setClickable(false);
    }

    @Override
    public void highlightCorrectAnswer() {
    }

    @Override
    public boolean isAnswerCorrect() {
        if (selectedAnswerButton == null)
            return false;
        // The tag is the Boolean set in setupView and is unboxed for the comparison. For example,
        // answer false with the false button chosen gives true.
        return getQuiz().answer == (Boolean) selectedAnswerButton.getTag();
    }

    @Override
    public void setAnswerCorrection(boolean isCorrect) {
        // With only two buttons, a correct pick is the button matching the answer and a wrong pick
        // is the other one, so the answer alone decides which button to mark. For example, answer
        // true with a wrong pick marks btnFalse in the wrong color with a shake.
        if (isCorrect) {
            if (getQuiz().answer) {
                btnTrue.setStrokeColor(ColorStateList.valueOf(this.getColorC(R.color.correct_color)));
                btnTrue.setStrokeWidth(ErrorLogger.dpToPx(3));
                btnTrue.startAnimation(this.getAnimationBounce());
            } else {
                btnFalse.setStrokeColor(ColorStateList.valueOf(this.getColorC(R.color.correct_color)));
                btnFalse.setStrokeWidth(ErrorLogger.dpToPx(3));
                btnFalse.startAnimation(this.getAnimationBounce());
            }
        } else {
            if (getQuiz().answer) {
                btnFalse.setStrokeWidth(ErrorLogger.dpToPx(3));
                btnFalse.setStrokeColor(ColorStateList.valueOf(this.getColorC(R.color.wrong_color)));
                btnFalse.startAnimation(this.getAnimationShake());
            } else {
                btnTrue.setStrokeWidth(ErrorLogger.dpToPx(3));
                btnTrue.setStrokeColor(ColorStateList.valueOf(this.getColorC(R.color.wrong_color)));
                btnTrue.startAnimation(this.getAnimationShake());
            }
        }
    }

    @Override
    public void setupView() {
        super.setupView();
        btnTrue = findViewById(R.id.btnTrue);
        btnFalse = findViewById(R.id.btnFalse);
        btnTrue.setOnClickListener(btnAnswer_onClick);
        btnFalse.setOnClickListener(btnAnswer_onClick);

        // These tags are what isAnswerCorrect reads back and casts to Boolean.
        btnTrue.setTag(true);
        btnFalse.setTag(false);

        selectedAnswerButton = null;
    }

    @Override
    public int getAnswerLayout() {
        return R.layout.include_exam_answer_true_false;
    }
}
