/*
 * Detects the soft keyboard from height changes on each layout pass. The first non-zero height of
 * the activity's main view is stored as the full height. While main plus toolbar height is below
 * it, the bottom and secondary views are hidden; once it is not, they are shown again. The
 * visibility checks let each switch run only once per change. The overlay frame is toggled the
 * opposite way only when the rich editor setting is on.
 */
package com.calrirel.picodic.leitner;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.calrirel.picodic.R;

import ir.tapsell.plus.Settings2;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityEditCard activity;
    public final View bottomView;
    public final View secondaryView;
    public final FrameLayout overlayFrame;
    public int fullHeight;

    public KeyboardLayoutListener(ActivityEditCard activity, View bottomView, View secondaryView, FrameLayout overlayFrame) {
        this.activity = activity;
        this.bottomView=bottomView;
        this.secondaryView=secondaryView;
        this.overlayFrame=overlayFrame;
    }

    @Override
    public final void onGlobalLayout() {
        // Set once: a height of 0 means not yet measured, so the next pass tries again. For
        // example, full height 1800 with keyboard open gives main 1000 + toolbar 150 = 1150 <
        // 1800, so views hide. With it closed, 1800 + 150 is not less, so they show.
        fullHeight = this.fullHeight == 0 ? activity.main.getHeight() : this.fullHeight;
        if (activity.main.getHeight()+activity.findViewById(R.id.toolbar).getHeight() < fullHeight) {
            if (this.bottomView.getVisibility() == View.VISIBLE) {
                activity.runTransition(true);
                this.bottomView.setVisibility(View.GONE);
                this.secondaryView.setVisibility(View.GONE);
                if (Settings2.isRichEditorEnabled(activity))
                    this.overlayFrame.setVisibility(View.VISIBLE);
            }
        } else if (this.bottomView.getVisibility() == View.GONE) {
            activity.runTransition(false);
            this.bottomView.setVisibility(View.VISIBLE);
            this.secondaryView.setVisibility(View.VISIBLE);
            if (Settings2.isRichEditorEnabled(activity))
                this.overlayFrame.setVisibility(View.GONE);
        }
    }
}
