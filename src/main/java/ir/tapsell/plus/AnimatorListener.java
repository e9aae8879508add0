/*
 * Copies each frame's animated value into one slot of a loading indicator's per-item arrays and
 * asks the indicator view to redraw, so the next draw uses the new value. kind picks the target: 0
 * writes a Float into LoaderState.c, 1 writes an Integer into LoaderState.d, and any other kind
 * writes a Float into BallPulseIndicator.c.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;

import com.calrirel.picodic.view.AVLoadingIndicatorView;

public final class AnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final IndicatorHost owner;
    public final int kind;
    public final int index;

    public AnimatorListener(IndicatorHost owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                LoaderState host = (LoaderState) owner;
                // The cast needs an animator that produces Float values, such as one from
                // ValueAnimator.ofFloat. An integer animator, or an owner that is not a
                // LoaderState, throws ClassCastException on the first frame.
                host.c[index] = (Float) animation.getAnimatedValue();
                ((AVLoadingIndicatorView) host.a).postInvalidate();
                break;
            }
            case 1: {
                LoaderState host = (LoaderState) owner;
                // Kind 1 needs an Integer-producing animator, such as one from ofInt, and index
                // must lie within the bounds of d.
                host.d[index] = (Integer) animation.getAnimatedValue();
                ((AVLoadingIndicatorView) host.a).postInvalidate();
                break;
            }
            default: {
                BallPulseIndicator host = (BallPulseIndicator) owner;
                host.c[index] = (Float) animation.getAnimatedValue();
                ((AVLoadingIndicatorView) host.a).postInvalidate();
                break;
            }
        }
    }
}
