/*
 * Animator listener whose behaviour depends on kind. Only the end event has an effect, and only
 * when kind is not 0, in which case it sets the wrapped view's alpha to 0. Start, repeat and
 * cancel events do nothing for any kind, and the private helpers have empty bodies.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.calrirel.picodic.view.CircularProgressView;

public final class CircularProgressAnimListener implements Animator.AnimatorListener {
    public final int kind;
    public final View view;

    /**
     * kind selects the branch in onAnimationEnd; for any value other than 0 the view must be a
     * FadingView, or the cast there throws ClassCastException.
     */
    public CircularProgressAnimListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    private void startAnimator(Animator animator) {
    }

    private void idleAnimator(Animator animator) {
    }

    private void repeatAnimator(Animator animator) {
    }

    private void resetAnimator(Animator animator) {
    }

    private void cancelAnimator(Animator animator) {
    }

    private void finishAnimator(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // With kind 0 only the shared interpolator is read, and nothing is changed.
                DecelerateInterpolator decelerateInterpolator = CircularProgressView.DECELERATE_INTERPOLATOR;
                break;
            default:
                ((FadingView) this.view).setAlpha(0.0f);
                break;
        }
    }
}
