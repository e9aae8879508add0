/*
 * Copies a toggle's checked state into the quiz options as soon as it changes, with one listener
 * per toggle told apart by kind.
 */
package ir.tapsell.plus;

import android.widget.CompoundButton;

import com.calrirel.picodic.leitner.BottomSheetQuiz;

/**
 * Kind 0 writes the checked state to option reverse and every other kind to option shuffle.
 */
public final class CheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BottomSheetQuiz quiz;
    public final int kind;

    public CheckListener(BottomSheetQuiz quiz, int kind) {
        this.kind = kind;
        this.quiz = quiz;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the field is written and nothing else is notified, so the value takes effect when
        // the quiz next reads its options. quiz.options must be set before the toggle fires.
        switch (kind) {
            case 0: {
                quiz.options.reverse = isChecked;
                break;
            }
            default:
                quiz.options.shuffle = isChecked;
                break;
        }
    }
}
