/*
 * Sizes the language picker to fill the space below the language button, scrolls it to the current
 * language and then expands its bottom sheet. It reads measured view heights, so it gives sensible
 * sizes only after the views have been laid out.
 */
package com.calrirel.picodic;

import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.tapsell.plus.ErrorLogger;

public final class ExpandLanguagePickerRunnable
        implements Runnable {
    public final ButtonClickHandler wordMeanActivityRef;

    public ExpandLanguagePickerRunnable(ButtonClickHandler wordMeanActivity) {
        wordMeanActivityRef = wordMeanActivity;
    }

    @Override
    public void run() {
        // The height is the main view minus the button's bottom edge, minus the toolbar, minus
        // 48dp. For example, a 2000px main view, a button bottom at 300, a 150px toolbar and 48dp
        // = 144px at 3x density leave 1406px.
        int height = ((ActivityText2Speech) wordMeanActivityRef.activity).findViewById(R.id.main).getHeight();
        height -= ((ActivityText2Speech) wordMeanActivityRef.activity).btnSelectLanguage.getBottom();
        height -= ((ActivityText2Speech) wordMeanActivityRef.activity).findViewById(R.id.toolbar).getHeight();
        height -= ErrorLogger.dpToPx(48.0F);

        // The new height is set and a layout is requested before scrolling and expanding, so both
        // work against the resized picker.
        ViewGroup.LayoutParams params = ((ActivityText2Speech) wordMeanActivityRef.activity).languagePicker.getLayoutParams();
        params.height = height;
        ((ActivityText2Speech) wordMeanActivityRef.activity).languagePicker.setLayoutParams(params);
        ((ActivityText2Speech) wordMeanActivityRef.activity).languagePicker.requestLayout();
        ((ActivityText2Speech) wordMeanActivityRef.activity).languagePicker.scrollToCurrent();
        ((ActivityText2Speech) wordMeanActivityRef.activity).bottomSheetLanguages.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
