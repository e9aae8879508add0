/*
 * When an animation ends, snaps a view's scale to the X and Y values given at construction, so the
 * view finishes at exactly those values.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ScaleEndListener extends AnimatorListenerAdapter {

    public final float scaleX;

    public final float scaleY;

    public final View view;

    public ScaleEndListener(View view, float scaleX, float scaleY) {
        super();
        this.view = view;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
    }
}
