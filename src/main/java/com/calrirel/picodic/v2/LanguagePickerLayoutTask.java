/*
 * Sizes the learning screen's language picker to its main view's height minus 24 dp. It then
 * scrolls the picker to the current language and sets the language sheet to state 3.
 */
package com.calrirel.picodic.v2;

import android.view.ViewGroup;

import com.calrirel.picodic.R;

import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.ErrorLogger;

public final class LanguagePickerLayoutTask implements Runnable {
    public final ColorClickListener owner;

    public LanguagePickerLayoutTask(ColorClickListener colorClickListener) {
        this.owner = colorClickListener;
    }

    public final void run() {
        ColorClickListener colorClickListener = this.owner;
        // Reads a measured height, so it needs a completed layout. Example: with a main view 800
        // px high and 24 dp equal to 48 px, the picker becomes 752 px; before layout the height is
        // 0 and the result is negative.
        int height = ((FragmentLearning)colorClickListener.fragment).getView().findViewById(R.id.main).getHeight() - ErrorLogger.dpToPx(24);
        ViewGroup.LayoutParams layoutParams = ((FragmentLearning)colorClickListener.fragment).languagePicker.getLayoutParams();
        layoutParams.height = height;
        ((FragmentLearning)colorClickListener.fragment).languagePicker.setLayoutParams(layoutParams);
        ((FragmentLearning)colorClickListener.fragment).languagePicker.requestLayout();
        ((FragmentLearning)colorClickListener.fragment).languagePicker.scrollToCurrent();
        ((FragmentLearning)colorClickListener.fragment).bottomSheetLanguages.setState(3);
    }
}
