/*
 * Abstract base for an indeterminate progress animation. It holds a fixed number of ViewMetrics
 * segments and the IndeterminateDrawable it works with.
 */
package ir.tapsell.plus;

import com.google.android.material.progressindicator.IndeterminateDrawable;

import java.util.ArrayList;

public abstract class IndeterminateIndicator {
    public final ArrayList segments = new ArrayList();
    public IndeterminateDrawable drawable;

    /**
     * Subtracts i2 from i and divides the result by i3 in float arithmetic; for example, (150,
     * 100, 200) gives 0.25, and an i3 of 0 gives infinity or NaN instead of throwing.
     */
    public static float computeFraction(int i, int i2, int i3) {
        return (float) (i - i2) / i3;
    }

    public abstract void hideIndicator();

    public abstract void resetIndicator();

    public abstract void setSpec(IndicatorCallback callback);

    public abstract void showIndicator();

    public abstract void startAnimation();

    public abstract void stopAnimation();

    public IndeterminateIndicator(int i) {
        // The segment count is fixed here, and a count of zero or less leaves the list empty.
        for (int i2 = 0; i2 < i; i2++) {
            this.segments.add(new ViewMetrics());
        }
    }
}
