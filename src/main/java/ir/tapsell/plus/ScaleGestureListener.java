/*
 * Gesture listener state holding a scaling flag, a ScaleGestureDetector and the last scale. scale
 * passes n2, n, lastScale and d, in that order, to io.sentry.d.c and returns its result.
 */
package ir.tapsell.plus;

import android.view.ScaleGestureDetector;

public final class ScaleGestureListener extends ScaleGestureBase {
    public boolean scaling;
    public ScaleGestureDetector scaleDetector;
    public float lastScale;

    @Override
    public final float scale(final float d, float n, final float n2) {
        return io.sentry.d.c(n2, n, this.lastScale, d);
    }

    public ScaleGestureListener(final int i) {
        super(i);
    }
}
