/*
 * One-shot layout listener that sizes the filter sheet's root to the screen height less 32 dp and
 * expands the sheet.
 */
package com.calrirel.picodic;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.tapsell.plus.ErrorLogger;

public final class DictionaryFilterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BottomSheetDictionaryFilter filter;
    public final View contentView;

    public DictionaryFilterLayoutListener(BottomSheetDictionaryFilter bottomSheetDictionaryFilter, View view) {
        this.filter = bottomSheetDictionaryFilter;
        this.contentView = view;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.contentView;
        // It unregisters first so that the layout pass triggered by setLayoutParams below does not
        // run this again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        BottomSheetDialog dialog = (BottomSheetDialog) this.filter.getDialog();
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.root);
        // This cast requires the root's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // If ErrorLogger.dpToPx gives 96 px on a 2000 px screen, the root gets 1904 px.
        layoutParams.height = BottomSheetDictionaryFilter.getScreenHeight() - ErrorLogger.dpToPx(32.0f);
        linearLayout.setLayoutParams(layoutParams);
        // 3 is BottomSheetBehavior.STATE_EXPANDED.
        BottomSheetBehavior.from(frameLayout).setState(3);
    }
}
