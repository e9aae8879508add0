/*
 * Presents a four-card image choice. setupView puts the cards and image views into parallel lists,
 * loads each image from the deck's bitmap cache using the numeric id in the matching
 * getQuiz().options entry, and sends all card taps to one ClickHandler. selectedAnswerButton,
 * which this class only resets, marks the choice. isAnswerCorrect compares that card's list index
 * with getQuiz().answer, setAnswerCorrection outlines and animates it, and highlightCorrectAnswer
 * outlines the card at the answer index. setupView must run first, since every other method reads
 * what it fills.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.calrirel.picodic.R;
import com.calrirel.picodic.quiz.QuizView;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.view.AspectRatioImageView;

import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.MultiChoiceQuiz;
import ir.tapsell.plus.ClickHandler;

import java.util.ArrayList;
import java.util.List;
import ir.tapsell.plus.BitmapCache;
import ir.tapsell.plus.ErrorLogger;

/**
 * Four-image multiple choice. Index i of answerButtons, imageViews and getQuiz().options refer to the
 * same choice.
 */
public abstract class MultiChoiceImageQuizView<T extends MultiChoiceQuiz> extends QuizView<T> {
    /**
     * Filled in card order in setupView, so indexOf on a card gives its option index for scoring.
     */
    private List<MaterialCardView> answerButtons;
    /**
     * The four answer cards of this layout
     */
    private MaterialCardView btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4;
    /**
     * Read from card 1 in setupView, before any answer changes its stroke.
     */
    private ColorStateList defaultStrokeColor = null;
    private AspectRatioImageView imageView1;
    private AspectRatioImageView imageView2;
    private AspectRatioImageView imageView3;
    private AspectRatioImageView imageView4;
    private List<AspectRatioImageView> imageViews;
    /**
     * The last selected answer card
     */
    public MaterialCardView selectedAnswerButton = null;
    /**
     * One listener instance is shared by all four cards.
     */
    private OnClickListener btnAnswer_onClick = new ClickHandler(13, this);


    public MultiChoiceImageQuizView(@NonNull Context ctx, TtsEngine ttsEngine, T q, QuizEventListener ea) {
        super(ctx, ttsEngine, q, ea);
    }


    @Override
    public void disableAnswerView() {
        // Only the cards stop taking clicks; their listener stays attached.
        btnAnswer1.setClickable(false);
        btnAnswer2.setClickable(false);
        btnAnswer3.setClickable(false);
        btnAnswer4.setClickable(false);
    }

    @Override
    public void highlightCorrectAnswer() {
        // getQuiz().answer is the 0-based index of the correct card and must lie in 0..3, or get
        // throws.
        answerButtons.get(getQuiz().answer).setStrokeColor(ColorStateList.valueOf(getColorC(R.color.correct_color)));
        answerButtons.get(getQuiz().answer).setStrokeWidth(ErrorLogger.dpToPx(3.0f));
    }

    @Override
    public boolean isAnswerCorrect() {
        // With no selection the answer counts as wrong instead of throwing.
        if (selectedAnswerButton == null) return false;

        // A card missing from the list gives -1, which cannot match an index in 0..3, so it also
        // counts as wrong.
        return answerButtons.indexOf(selectedAnswerButton) == getQuiz().answer;

    }

    @Override
    public void setAnswerCorrection(boolean correct) {

        // Both branches set a 3 dp stroke and differ only in colour and animation: bounce when
        // right, shake when wrong. With nothing selected, neither branch changes anything.
        if (correct) {
            if (selectedAnswerButton != null) {
                selectedAnswerButton.setStrokeColor(ColorStateList.valueOf(getColorC((R.color.correct_color))));
                selectedAnswerButton.setStrokeWidth(ErrorLogger.dpToPx(3.0f));
                selectedAnswerButton.startAnimation(getAnimationBounce());
            }
        } else {
            if (selectedAnswerButton != null) {
                selectedAnswerButton.setStrokeWidth(ErrorLogger.dpToPx(3.0f));
                selectedAnswerButton.setStrokeColor(ColorStateList.valueOf(getColorC(R.color.wrong_color)));
                selectedAnswerButton.startAnimation(getAnimationShake());
            }
        }

    }

    @Override
    public void setupView() {
        super.setupView();

        btnAnswer1 = findViewById(R.id.btnAnswer1);
        btnAnswer2 = findViewById(R.id.btnAnswer2);
        btnAnswer3 = findViewById(R.id.btnAnswer3);
        btnAnswer4 = findViewById(R.id.btnAnswer4);

        imageView1 = findViewById(R.id.image1);
        imageView2 = findViewById(R.id.image2);
        imageView3 = findViewById(R.id.image3);
        imageView4 = findViewById(R.id.image4);



        // This order fixes the index meaning of getQuiz().answer, so the four adds must stay in
        // sequence.
        answerButtons = new ArrayList<>();
        answerButtons.add(btnAnswer1);
        answerButtons.add(btnAnswer2);
        answerButtons.add(btnAnswer3);
        answerButtons.add(btnAnswer4);

        imageViews = new ArrayList<>();
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);


        btnAnswer1.setOnClickListener(btnAnswer_onClick);
        btnAnswer2.setOnClickListener(btnAnswer_onClick);
        btnAnswer3.setOnClickListener(btnAnswer_onClick);
        btnAnswer4.setOnClickListener(btnAnswer_onClick);


        defaultStrokeColor = btnAnswer1.getStrokeColorStateList();

        // getQuiz().options must hold at least four entries, each a decimal integer, or parseInt and get
        // throw.
        for (int i = 0; i < answerButtons.size(); i++) {

            AppCompatImageView imageView = imageViews.get(i);


            getResources();


            // The option at index i is parsed into a deck bitmap id, so an entry "42" shows deck
            // bitmap 42 in image view i.
            Bitmap bitmap = BitmapCache.getDeckBitmap(getDeck(),Integer.parseInt( getQuiz().options.get(i)));


            btnAnswer1.getRadius();
            imageView.setImageBitmap(bitmap );

        }


        // Cleared so a freshly set-up view has no choice, and isAnswerCorrect returns false until
        // a card is picked.
        selectedAnswerButton = null;
    }

    @Override
    public int getAnswerLayout() {
        return R.layout.include_exam_answer_imagebuttons;
    }
}
