/*
 * Reacts to the card-group toggle in the quiz sheet. When a button becomes checked, its id is
 * mapped to a code in options.pageSize: 10 for btnGroupAll, 11 for btnGroupFirst, 12 for
 * btnGroupLearned and 13 for btnGroupReady. The sheet then recounts its cards, and that count is
 * copied into options.repeatCount.
 */
package com.calrirel.picodic.leitner;

import com.calrirel.picodic.R;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class QuizGroupChangeListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final BottomSheetQuiz sheet;

    public QuizGroupChangeListener(BottomSheetQuiz bottomSheetQuiz) {
        this.sheet = bottomSheetQuiz;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // A toggle group also reports the button that lost its check, so false events are skipped.
        // An unknown id still recounts, but leaves pageSize as it was.
        if (isChecked) {
            BottomSheetQuiz bottomSheetQuiz = this.sheet;
            if (checkedId == R.id.btnGroupAll) {
                bottomSheetQuiz.options.pageSize = 10;
            } else if (checkedId == R.id.btnGroupFirst) {
                bottomSheetQuiz.options.pageSize = 11;
            } else if (checkedId == R.id.btnGroupLearned) {
                bottomSheetQuiz.options.pageSize = 12;
            } else if (checkedId == R.id.btnGroupReady) {
                bottomSheetQuiz.options.pageSize = 13;
            }
            // calcCount must run before the copy, so that repeatCount takes the count for the
            // newly chosen group and not the previous one.
            bottomSheetQuiz.calcCount();
            bottomSheetQuiz.options.repeatCount = bottomSheetQuiz.calculatedCount;
        }
    }
}
