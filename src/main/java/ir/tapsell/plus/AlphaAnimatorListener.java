/*
 * Animator update listener that turns each animated value into an alpha between startAlpha and
 * endAlpha and applies it to the view.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public final float startAlpha;
    public final float endAlpha;
    public final float maxValue;

    public AlphaAnimatorListener(
            View view, float startAlpha, float endAlpha, float maxValue) {
        this.view = view;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.maxValue = maxValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails. Each value is passed to
        // ColorInterpolator.interpolate with the input range 0 to maxValue and the two alpha ends.
        float animatedValue = (Float) animation.getAnimatedValue();
        float alpha =
                ColorInterpolator.interpolate(startAlpha, endAlpha, 0.0F, maxValue, animatedValue, false);
        view.setAlpha(alpha);
    }
}
