/*
 * Float animation evaluator that interpolates linearly through floatEvaluator, then clamps small
 * results to zero.
 */
package ir.tapsell.plus;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class SmoothFloatEvaluator implements TypeEvaluator {
    /**
     * Must be assigned before the first evaluate call, since it is not created here and a null
     * field would throw.
     */
    public FloatEvaluator floatEvaluator;

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        fraction = this.floatEvaluator.evaluate(fraction, (Float) startValue, (Float) endValue).floatValue();
        // values below 0.1 snap to zero
        if (fraction < 0.1f) {
            return Float.valueOf(0.0f);
        }
        return Float.valueOf(fraction);
    }
}
