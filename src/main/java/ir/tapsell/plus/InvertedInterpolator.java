/*
 * Wraps an Interpolator and mirrors its output, returning one minus the wrapped value.
 */
package ir.tapsell.plus;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public final class InvertedInterpolator implements TimeInterpolator {
    public final Interpolator interpolator;

    public InvertedInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Returns the interpolator unchanged when z is true, and the inverted wrapper when z is false.
     */
    public static TimeInterpolator maybeInvert(boolean z, Interpolator interpolator) {
        return z ? interpolator : new InvertedInterpolator(interpolator);
    }

    @Override
    public final float getInterpolation(float f) {
        // A linear inner curve at 0.25 gives 0.75 here, so the animation runs from 1 down to 0.
        return 1.0f - this.interpolator.getInterpolation(f);
    }
}
