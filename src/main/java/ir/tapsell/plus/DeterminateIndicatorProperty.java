/*
 * Animation property that exposes a determinate progress drawable's fraction on a 0 to 10000
 * scale, for example fraction 0.25 as 2500.
 */
package ir.tapsell.plus;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.google.android.material.progressindicator.DeterminateDrawable;

public final class DeterminateIndicatorProperty extends FloatPropertyCompat {
    public DeterminateIndicatorProperty(String str) {
        super(str);
    }

    /**
     * Scaling up by 10000 and back down in setValue keeps the two calls inverse, so the animation
     * works on whole-number steps.
     */
    @Override
    public final float getValue(Object obj) {
        return ((DeterminateDrawable) obj).getIndicatorFraction() * 10000.0f;
    }

    @Override
    public final void setValue(Object obj, float f) {
        ((DeterminateDrawable) obj).setIndicatorFraction(f / 10000.0f);
    }
}
