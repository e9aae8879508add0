/*
 * Updates one count label of a LeitnerBarView from an animation: each time the animation repeats,
 * the label for level gets count as its text, while start and end do nothing.
 */
package ir.tapsell.plus;

import android.view.animation.Animation;

import com.calrirel.picodic.leitner.view.LeitnerBarView;

public final class BarTextAnimationListener implements Animation.AnimationListener {
    public final int level;
    public final int count;
    public final LeitnerBarView barView;

    public BarTextAnimationListener(LeitnerBarView barView, int level, int count) {
        this.barView = barView;
        this.level = level;
        this.count = count;
    }

    @Override  // android.view.animation.Animation$AnimationListener
    public final void onAnimationEnd(Animation animation) {
    }

    @Override  // android.view.animation.Animation$AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        // level is 1-based: level 1 writes levelTexts[0], and level 0 or one past the array's
        // length throws ArrayIndexOutOfBoundsException.
        this.barView.levelTexts[this.level - 1].setText(String.valueOf(this.count));
    }

    @Override  // android.view.animation.Animation$AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
