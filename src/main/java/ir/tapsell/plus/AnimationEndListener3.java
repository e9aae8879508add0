/*
 * Restarts an indeterminate animation each time a run ends, so it loops, and passes the end event
 * on to the owner's callback.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener3 extends AnimatorListenerAdapter {
    public final CircularIndeterminateAnimator owner;

    public AnimationEndListener3(CircularIndeterminateAnimator circularIndeterminateAnimator) {
        this.owner = circularIndeterminateAnimator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CircularIndeterminateAnimator circularIndeterminateAnimator = this.owner;
        // Restarting comes before the callback, so the callback runs after startAnimation has
        // already been called; a null callback is skipped.
        circularIndeterminateAnimator.startAnimation();
        AnimationEndCallback callback = circularIndeterminateAnimator.callback;
        if (callback != null) {
            callback.onAnimationEnd(circularIndeterminateAnimator.animator);
        }
    }
}
