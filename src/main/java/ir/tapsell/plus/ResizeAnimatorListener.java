/*
 * Animator update listener that copies each animated integer into the width or height of a
 * CircularProgressButton2's layout params. kind chooses the dimension, so one class serves several
 * size animations: kinds 0 and 2 drive width, and 1 and any other value drive height.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;

public final class ResizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final CircularProgressButton2 button;

    public ResizeAnimatorListener(CircularProgressButton2 button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Each branch reads, edits and reassigns the layout params. Calling setLayoutParams is
        // what requests a new layout; editing the object alone would not resize the button on
        // screen.
        switch (kind) {
            case 0:
                // The animator must produce Integer values, for example from ValueAnimator.ofInt,
                // or this cast throws ClassCastException. The button must already have layout
                // params.
                int val = (int) animator.getAnimatedValue();
                View view = button;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = val;
                view.setLayoutParams(layoutParams);
                break;
            case 1:
                int val2 = (int) animator.getAnimatedValue();
                View view2 = button;
                ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                layoutParams2.height = val2;
                view2.setLayoutParams(layoutParams2);
                break;
            case 2:
                int val3 = (int) animator.getAnimatedValue();
                View view3 = button;
                ViewGroup.LayoutParams layoutParams3 = view3.getLayoutParams();
                layoutParams3.width = val3;
                view3.setLayoutParams(layoutParams3);
                break;
            default:
                int val4 = (int) animator.getAnimatedValue();
                View view4 = button;
                ViewGroup.LayoutParams layoutParams4 = view4.getLayoutParams();
                layoutParams4.height = val4;
                view4.setLayoutParams(layoutParams4);
                break;
        }

    }
}
