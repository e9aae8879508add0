/*
 * Selects a quiz type in the quiz sheet from the tapped label. The label's tag holds the quiz code
 * and its text becomes the settings title. Free review shows the random and reverse buttons and
 * hides the count controls. Every other type needs the sheet to count at least 6 cards; otherwise
 * it shows a message with the label's right-hand icon and closes the sheet. With enough cards it
 * shows the count controls instead of the review buttons, then switches the sheet's view.
 */
package com.calrirel.picodic.leitner;

import android.view.View;

import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ImageMessageDialog;

public final class QuizTypeClickListener implements View.OnClickListener {
    public final BottomSheetQuiz sheet;

    public QuizTypeClickListener(BottomSheetQuiz bottomSheetQuiz) {
        this.sheet = bottomSheetQuiz;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetQuiz bottomSheetQuiz = this.sheet;
        // The view's tag must be an Integer; a missing tag throws NullPointerException here.
        int intValue = ((Integer) view.getTag()).intValue();
        bottomSheetQuiz.currentQuiz = intValue;
        bottomSheetQuiz.currentQuizTitle = ((PersianTextView) view).getText().toString();
        bottomSheetQuiz.lblSettingTitle.setText("" + bottomSheetQuiz.currentQuizTitle);
        if (view.getId() == R.id.btnFreeReview) {
            // A value of 0 is View.VISIBLE and 8 is View.GONE, so the review toggles appear while
            // the count label and row are removed from the layout.
            bottomSheetQuiz.btnRandom.setVisibility(0);
            bottomSheetQuiz.btnReverse.setVisibility(0);
            bottomSheetQuiz.switchView(null);
            bottomSheetQuiz.lblQuizCount.setVisibility(8);
            bottomSheetQuiz.lytQuizCount.setVisibility(8);
            return;
        }
        // For example, with 5 cards the message appears and the sheet closes without switching
        // view. Index 2 of getCompoundDrawables is the right-hand drawable.
        if (bottomSheetQuiz.calcCount() < 6) {
            ImageMessageDialog.show(bottomSheetQuiz.getActivity(), bottomSheetQuiz.getString(R.string.leitner_quiz_cards_is_few), ((PersianTextView) view).getCompoundDrawables()[2]);
            bottomSheetQuiz.dismiss();
            return;
        }
        bottomSheetQuiz.btnRandom.setVisibility(8);
        bottomSheetQuiz.btnReverse.setVisibility(8);
        bottomSheetQuiz.sliderQuizCount.setVisibility(0);
        bottomSheetQuiz.txtQuizCount.setVisibility(0);
        bottomSheetQuiz.lblQuizCount.setVisibility(0);
        bottomSheetQuiz.lytQuizCount.setVisibility(0);
        bottomSheetQuiz.switchView(null);
    }
}
