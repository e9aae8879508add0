/*
 * One listener class serves both the fade-in and the fade-out of the search tab's center buttons;
 * kind decides which end of the animation changes visibility.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.calrirel.picodic.v2.FragmentSearch;

/**
 * Kind 0 shows the center speak buttons when their fade-in starts; kind 1 removes them when their
 * fade-out ends.
 */
public final class CenterButtonsAnimListener extends AnimatorListenerAdapter {
    public final FragmentSearch fragment;
    public final int kind;

    public CenterButtonsAnimListener(FragmentSearch fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Showing the layout when the animation starts lets the whole fade-in be seen; doing it at
        // the end would make the buttons appear only after it finished.
        if (kind == 0) {
            fragment.lytCenterButtons.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hiding only when the animation ends lets the fade-out play first; GONE also gives the
        // layout's space back to its parent.
        if (kind == 1) {
            fragment.lytCenterButtons.setVisibility(View.GONE);
        }
    }
}
