/*
 * Builds a word-arranging quiz. setupView fills one flow layout with tappable option words from
 * getQuiz().shuffledParts, and fills a second one with the same number of disabled, empty answer
 * boxes. Taps go to two WordMoveClickListener instances that share this view, and getEmptyBox
 * reports the first free box. The answer is read back from the boxes in order: isAnswerCorrect
 * compares it with getQuiz().answerParts, highlightCorrectAnswer tints matching boxes, and
 * yourAnswerString joins the box texts. setupView must run first, since it assigns both layouts
 * and the check button.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.WordView;
import com.calrirel.picodic.quiz.QuizView;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.view.FlowLayout;
import com.calrirel.view.PersianButton;

import ir.tapsell.plus.Listener;
import ir.tapsell.plus.QuizEventListener;
import ir.tapsell.plus.ArrangeQuiz;
import ir.tapsell.plus.ColorClickListener;

import java.util.ArrayList;
import java.util.List;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.PhoneticTextHelper;

public abstract class ArrangeWordQuizView<T extends ArrangeQuiz> extends QuizView<T> {
    /**
     * The two listeners differ only in their second argument, and only the one built with 0 is
     * attached, to each option word, in setupView.
     */
    OnClickListener wordViewOptions_OnClick = new WordMoveClickListener(this, 0);
    OnClickListener wordViewAnswer_OnClick = new WordMoveClickListener(this, 1);
    protected FlowLayout flowlayoutAnswer;
    protected FlowLayout flowlayoutOptions;
    private PersianButton btnCheck;

    public ArrangeWordQuizView(@NonNull Context context, TtsEngine ttsEngine, T quiz, QuizEventListener ea) {
        super(context, ttsEngine, quiz, ea);
    }

    @Override
    public int getAnswerLayout() {
        return R.layout.include_exam_answer_arrange;
    }

    /**
     * Scans the boxes left to right and returns the index of the first one whose tag is null. For
     * tags set, null, null it returns 1. It also returns 0 when no box is free or there are no
     * boxes, so that result alone does not show whether box 0 is free.
     */
    final int getEmptyBox() {
        int selectedPosition = 0;
        for (int i = 0; i < flowlayoutAnswer.getChildCount(); i++) {
            WordView whenBox = (WordView) flowlayoutAnswer.getChildAt(i);
            if (whenBox.getTag() == null) {
                selectedPosition = i;
                break;
            }
        }
        return selectedPosition;
    }

    @Override
    public void disableAnswerView() {
        // Only the check button stops taking clicks; the word views keep their listeners.
        btnCheck.setClickable(false);

    }

    @Override
    public void highlightCorrectAnswer() {
        for (int i = 0; i < flowlayoutAnswer.getChildCount(); i++) {
            WordView whenBox = (WordView) flowlayoutAnswer.getChildAt(i);
            // The bounds check stops an index error when the answer layout holds more boxes than
            // getQuiz().answerParts has words. Only boxes matching the expected word at the same position
            // get tinted.
            if (getQuiz().answerParts.size() - 1 >= i
                    && getQuiz().answerParts.get(i).contentEquals(whenBox.getText())) {
                ViewCompat.setBackgroundTintList(whenBox,
                        ColorStateList.valueOf(getColorC(R.color.correct_color)));
            }
        }
    }

    @Override
    public boolean isAnswerCorrect() {

        List<String> sentenceAnswer = new ArrayList<>();

        for (int i = 0; i < flowlayoutAnswer.getChildCount(); i++) {
            WordView wordview = (WordView) flowlayoutAnswer.getChildAt(i);
            sentenceAnswer.add(wordview.getText().toString());
        }
        // The check is order-sensitive and exact. Empty boxes add "" to the list, so a partly
        // filled answer never equals getQuiz().answerParts.
        return getQuiz().answerParts.equals(sentenceAnswer);
    }

    @Override
    public void quizDone(boolean result, Listener listener) {
        // A null listener is allowed, and the done callback is then skipped.
        if (listener != null) {
            listener.onDone();
        }
    }

    @Override
    public void setAnswerCorrection(boolean correct) {
        // The flag is ignored, so both outcomes tint the boxes that already hold the right word at
        // the right position.
        highlightCorrectAnswer();
    }

    @Override
    public void setupView() {
        super.setupView();
        flowlayoutOptions = findViewById(R.id.flowlayoutMain);
        flowlayoutAnswer = findViewById(R.id.flowlayoutResult);
        // The direction is taken from the quiz's back text. When that text is right-to-left, both
        // layouts flip and the loop below applies the font at 14 to every word view.
        boolean rtl = LanguageChecker.isRightToLeft(getQuiz().getBackText(getContext()));
        if (rtl) {
            flowlayoutOptions.setRtl(true);
            flowlayoutAnswer.setRtl(true);
        }

        btnCheck = findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(new ColorClickListener(11, this));

        // Clearing both layouts first keeps the option and box counts equal if setupView runs
        // again on the same view.
        flowlayoutAnswer.removeAllViews();
        flowlayoutOptions.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // One empty answer box is created per option word, so the box count always equals
        // getQuiz().shuffledParts.size().
        for (int position = 0; position < getQuiz().shuffledParts.size(); position++) {
            WordView wordView = (WordView) inflater.inflate(R.layout.wordview, null);
            wordView.setOnClickListener(wordViewOptions_OnClick);
            wordView.setText(getQuiz().shuffledParts.get(position));
            if (rtl) {
                PhoneticTextHelper.applyFont(getContext(), wordView, 14, false);
            }
            flowlayoutOptions.addView(wordView);

            WordView whenBox = (WordView) inflater.inflate(R.layout.wordview, null);
            whenBox.setText("");
            // Boxes start empty, disabled and untagged, which is the state getEmptyBox treats as
            // free.
            whenBox.setEnabled(false);
            if (rtl) {
                PhoneticTextHelper.applyFont(getContext(), whenBox, 14, false);
            }
            flowlayoutAnswer.addView(whenBox);
        }
    }

    public String yourAnswerString() {
        StringBuilder yourAnswer = new StringBuilder();

        for (int i = 0; i < flowlayoutAnswer.getChildCount(); i++) {
            WordView wordview = (WordView) flowlayoutAnswer.getChildAt(i);
            yourAnswer.append(wordview.getText());
            yourAnswer.append(" ");
        }
        return yourAnswer.toString().trim();
    }
}
