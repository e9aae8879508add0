/*
 * Starts what was chosen in the quiz sheet, then closes the sheet in every case. Sort order is
 * reset to 0 first. Quiz -1 opens free review, and quiz 10 with fewer than 6 counted cards shows a
 * message instead. Every other case opens the quiz screen with the options, quiz code and title.
 */
package com.calrirel.picodic.leitner;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.R;

import ir.tapsell.plus.ImageMessageDialog;

public final class StartQuizClickListener implements View.OnClickListener {
    public final BottomSheetQuiz sheet;

    public StartQuizClickListener(BottomSheetQuiz bottomSheetQuiz) {
        this.sheet = bottomSheetQuiz;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetQuiz bottomSheetQuiz = this.sheet;
        bottomSheetQuiz.options.sortOrder = 0;
        int currentQuiz = bottomSheetQuiz.currentQuiz;
        if (currentQuiz == -1) {
            ActivityLeitner.showFreeReview(bottomSheetQuiz.getActivity(), bottomSheetQuiz.options);
        } else if (currentQuiz == 10 && bottomSheetQuiz.calculatedCount < 6) {
            FragmentActivity activity = bottomSheetQuiz.getActivity();
            ImageMessageDialog.show(activity, "جهت اجرای تمرین جفت سازی باید حداقل 6 کارت داشته باشید", activity.getResources().getDrawable(R.drawable.match_cards));
        } else {
            ActivityQuiz.show(bottomSheetQuiz.getActivity(), bottomSheetQuiz.options, bottomSheetQuiz.currentQuiz, bottomSheetQuiz.currentQuizTitle);
        }
        bottomSheetQuiz.dismiss();
    }
}
