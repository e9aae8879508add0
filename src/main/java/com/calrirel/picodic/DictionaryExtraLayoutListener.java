/*
 * One-shot layout listener that, once the sheet content is laid out, stretches its root to the
 * full display height and expands the bottom sheet.
 */
package com.calrirel.picodic;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DictionaryExtraLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BottomSheetDictionaryExtraData sheet;
    public final View contentView;

    public DictionaryExtraLayoutListener(BottomSheetDictionaryExtraData bottomSheetDictionaryExtraData, View view) {
        this.sheet = bottomSheetDictionaryExtraData;
        this.contentView = view;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.contentView;
        // It unregisters first so that the layout pass triggered by setLayoutParams below does not
        // run this again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) this.sheet.getDialog()).findViewById(R.id.design_bottom_sheet);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.root);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Resources.getSystem() gives whole-display metrics, so a 2340 px display yields a 2340 px
        // root whatever the window size.
        layoutParams.height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 1.0f);
        linearLayout.setLayoutParams(layoutParams);
        // 3 is BottomSheetBehavior.STATE_EXPANDED.
        BottomSheetBehavior.from(frameLayout).setState(3);
    }
}
