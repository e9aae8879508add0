/*
 * ScaleBehavior whose getTargetValue always returns 0, passing its constructor argument unchanged
 * to the base class.
 */
package ir.tapsell.plus;

public final class ZeroScaleBehavior extends ScaleBehavior {
    public ZeroScaleBehavior(com.google.android.material.floatingactionbutton.d fabImpl) {
        super(fabImpl);
    }

    @Override
    public final float getTargetValue() {
        return 0.0f;
    }
}
