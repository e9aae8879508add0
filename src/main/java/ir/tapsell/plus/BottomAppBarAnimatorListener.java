/*
 * Animator listener that, when the bar's menu animation ends normally, swaps in the bar's pending
 * menu and moves the given action menu view into place. A cancelled animation leaves the menu as
 * it was.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public final boolean isAnimatingIn;
    public final ActionMenuView targetActionMenuView;
    public final int topOffset;
    /**
     * Set by onAnimationCancel; onAnimationEnd also runs after a cancel, and this flag is what
     * skips the menu swap in that case.
     */
    public boolean wasCancelled;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bottomAppBar = bottomAppBar;
        this.targetActionMenuView = actionMenuView;
        this.topOffset = i;
        this.isAnimatingIn = z;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.wasCancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.wasCancelled) {
            return;
        }
        // Read before replaceMenu runs, so the translation is told whether a menu resource was
        // pending when the animation ended.
        boolean z = bottomAppBar.pendingMenuResId != 0;
        bottomAppBar.replaceMenu(bottomAppBar.pendingMenuResId);
        bottomAppBar.translateActionMenuView(this.targetActionMenuView, this.topOffset, this.isAnimatingIn, z);
    }
}
