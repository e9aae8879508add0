/*
 * Dispatches an animation-end event to one of two actions chosen by kind, casting the untyped
 * target to the type that kind expects.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.calrirel.picodic.view.behavior.HideViewOnScrollBehavior;

/**
 * Acts when an animation ends, chosen by kind: 0 hides the animated view (target), 10 lets a
 * HideViewOnScrollBehavior (target) forget its finished slide animation.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // target must match the kind: a View for 0 and a HideViewOnScrollBehavior for 10, or the
        // cast throws ClassCastException; any other kind returns without acting.
        switch (kind) {
            case 0:
                ((View) target).setVisibility(View.GONE);
                return;
            case 10:
                ((HideViewOnScrollBehavior) target).currentAnimator = null;
                return;
            default:
        }
    }
}
