/*
 * Animator listener that toggles the transition's view. Mode 0 makes the view visible when the
 * animation starts, and mode 1 hides it when the animation ends. Every other mode and event pair
 * falls back to the adapter's empty callbacks.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final SearchBarTransition transition;
    public final int mode;

    public VisibilityAnimatorListener(SearchBarTransition Transition, int i) {
        this.mode = i;
        this.transition = Transition;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode){
            case 0:
                this.transition.view.setVisibility(View.VISIBLE);
                break;
            default:
                super.onAnimationStart(animator);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode){
            case 1:
                // GONE, rather than INVISIBLE, removes the view from layout so it no longer takes
                // space.
                transition.view.setVisibility(View.GONE);
                break;
            default:
                super.onAnimationEnd(animator);
        }
    }
}
