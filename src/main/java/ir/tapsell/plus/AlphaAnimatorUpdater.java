/*
 * Drives a view's alpha from a ValueAnimator whose animated value must be a Float, confining the
 * change to the window between startFraction and endFraction. On each frame it reads that value,
 * then acts by mode. In mode 0 it clamps the value outside the window, normalises it inside and
 * hands it to io.sentry.d.c. Any other mode passes all the inputs to
 * ColorInterpolator.interpolate.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Mode 0 selects the clamped mapping done in this class; every other value selects
     * ColorInterpolator.
     */
    public final int mode;

    public final View view;

    public final float startAlpha;

    public final float endAlpha;

    /**
     * In mode 0 startFraction must be below endFraction, because their difference is the divisor;
     * equal values give 0/0 when the animated value lands exactly on them.
     */
    public final float startFraction;

    public final float endFraction;

    public AlphaAnimatorUpdater(View view, float startAlpha, float endAlpha, float startFraction, float endFraction, int mode) {
        this.mode = mode;
        this.view = view;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float alpha;
        View view = this.view;
        float startFraction = this.startFraction;
        float endFraction = this.endFraction;
        float startAlpha = this.startAlpha;
        float endAlpha = this.endAlpha;
        switch (this.mode) {
            case 0:
                float animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                int constant = AnimationConstants.value;
                alpha = startAlpha;
                // Values before the window keep startAlpha and values after it take endAlpha, so
                // the view holds steady outside the window.
                if (!(animatedValue < startFraction)) {
                    if (animatedValue > endFraction) {
                        alpha = endAlpha;
                    } else {
                        // Example: a window of 0.2 to 0.6 with animated value 0.4 gives (0.4 -
                        // 0.2) / 0.4 = 0.5.
                        float fraction = (animatedValue - startFraction) / (endFraction - startFraction);
                        alpha = io.sentry.d.c(endAlpha, startAlpha, fraction, startAlpha);
                    }
                }
                view.setAlpha(alpha);
                break;
            default:
                float animatedValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                view.setAlpha(ColorInterpolator.interpolate(startAlpha, endAlpha, startFraction, endFraction, animatedValue2, false));
                break;
        }
    }
}
