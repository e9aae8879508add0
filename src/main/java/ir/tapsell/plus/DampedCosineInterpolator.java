package ir.tapsell.plus;

import android.view.animation.Interpolator;

public final class DampedCosineInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float f) {
        // f=0 gives 0. f=1 gives about 1.00004, with oscillation in between.
        double d = 10.0 * f;
        // Apply a damped cosine function to the input value
        return (float) (-1.0d * Math.cos(d) * Math.pow(2.718281828459045d, -f / 0.1d) + 1.0d);
    }
}
