/*
 * Keeps the quiz sheet's repeat count and its label in step with the slider.
 */
package ir.tapsell.plus;

import com.google.android.material.slider.Slider;
import com.calrirel.picodic.leitner.BottomSheetQuiz;

/**
 * The quiz-count slider of BottomSheetQuiz: the chosen value becomes the quiz length and is shown
 * beside the slider.
 */
public final class QuizCountChangeListener implements Slider.OnChangeListener {
    public final int kind;
    public final BottomSheetQuiz sheet;

    public QuizCountChangeListener(int kind, BottomSheetQuiz sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // The float is truncated, so 7.9 would give 7. fromUser is not checked, so changes made in
        // code land here as well as drags.
        int count = (int) value;
        sheet.options.repeatCount = count;
        sheet.txtQuizCount.setText(String.valueOf(count));
    }
}
