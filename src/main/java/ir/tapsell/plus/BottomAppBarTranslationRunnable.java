/*
 * Captures a bottom app bar, its action menu view, a horizontal offset and a layout direction.
 * When run, it sets the menu's horizontal translation to the value the bar computes from them. As
 * a Runnable it can be posted and applied later instead of at construction.
 */
package ir.tapsell.plus;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarTranslationRunnable implements Runnable {

  public final BottomAppBar bottomAppBar;
  public final ActionMenuView actionMenuView;
  public final int horizontalOffset;
  public final boolean isRtl;

  public BottomAppBarTranslationRunnable(
      BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int horizontalOffset, boolean isRtl) {
    this.bottomAppBar = bottomAppBar;
    this.actionMenuView = actionMenuView;
    this.horizontalOffset = horizontalOffset;
    this.isRtl = isRtl;
  }

  @Override
  public void run() {
    // The translation is computed when run executes, so the bar's state at that moment decides the
    // value.
    actionMenuView.setTranslationX(
        bottomAppBar.getActionMenuViewTranslationX(actionMenuView, horizontalOffset, isRtl));
  }
}
