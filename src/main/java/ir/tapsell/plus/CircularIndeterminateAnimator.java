/*
 * Drives an indeterminate circular progress indicator with two lazily created ObjectAnimators: a
 * repeating rotation that writes animationFraction and a short complete-end animation that writes
 * completeEndFraction. startAnimation resets the first segment's color and the completion
 * fraction, then starts the rotation. requestCancelAfterCycle either plays the complete-end
 * animation or cancels outright. The listeners attached to both animators receive this instance,
 * so segmentIndex, completeFraction and callback are state they can reach.
 */
package ir.tapsell.plus;

import android.animation.ObjectAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

public final class CircularIndeterminateAnimator extends IndeterminateIndicator {
    public static final int[] startOffsets = new int[]{0, 1350, 2700, 4050};
    public static final int[] startDelays = new int[]{667, 2017, 3367, 4717};
    public static final int[] endOffsets = new int[]{1000, 2350, 3700, 5050};
    public ObjectAnimator rotationAnimator;
    public ObjectAnimator completeEndAnimator;
    public final CircularProgressIndicatorSpec spec;
    public final FastOutSlowInInterpolator interpolator;
    public int segmentIndex = 0;
    public float animationFraction;
    public float completeFraction;
    public IndicatorCallback callback = null;
    /**
     * Property handles through which the ObjectAnimators write their fractions into this object.
     */
    public static final AnimationProperty ANIMATION_FRACTION = new AnimationProperty("animationFraction", 0, Float.class);
    public static final AnimationProperty COMPLETE_END_FRACTION = new AnimationProperty("completeEndFraction", 1, Float.class);

    public CircularIndeterminateAnimator(CircularProgressIndicatorSpec spec) {
        super(1);
        this.spec = spec;
        this.interpolator = new FastOutSlowInInterpolator();
    }

    @Override
    public final void startAnimation() {
        // Animators are built once and reused on later starts, so their listeners are attached
        // only once.
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0F, 1.0F);
            // One rotation cycle lasts 5400 ms; a null interpolator makes ObjectAnimator
            // interpolate linearly, and a repeat count of -1 repeats indefinitely.
            rotationAnimator.setDuration(5400L);
            rotationAnimator.setInterpolator(null);
            rotationAnimator.setRepeatCount(-1);
            rotationAnimator.addListener(new MultiAnimatorListener(2, this));
        }

        if (completeEndAnimator == null) {
            completeEndAnimator = ObjectAnimator.ofFloat(this, COMPLETE_END_FRACTION, 0.0F, 1.0F);
            // The complete-end run lasts 333 ms and eases with FastOutSlowInInterpolator.
            completeEndAnimator.setDuration(333L);
            completeEndAnimator.setInterpolator(interpolator);
            completeEndAnimator.addListener(new CompleteEndListener(this));
        }

        // State is reset before starting, so a restarted indicator begins from the first segment
        // with the first indicator color.
        segmentIndex = 0;
        ((IndicatorSegment) segments.get(0)).color = spec.indicatorColors[0];
        completeFraction = 0.0F;
        rotationAnimator.start();
    }

    @Override
    public final void cancelAnimation() {
        // Only the rotation animator is cancelled; before the first startAnimation call it is null
        // and nothing happens.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }

    }

    @Override
    public final void requestCancelAfterCycle() {
        // Before startAnimation the complete-end animator is null, and while it is already running
        // a repeated request is ignored.
        if (completeEndAnimator != null && !completeEndAnimator.isRunning()) {
            // A visible drawable plays the complete-end animation; a hidden one skips it and
            // cancels the rotation at once.
            if (drawable.isVisible()) {
                completeEndAnimator.start();
            } else {
                cancelAnimation();
            }
        }

    }

    @Override
    public final void resetProperties() {
        // Same reset as in startAnimation, without touching either animator.
        segmentIndex = 0;
        ((IndicatorSegment) segments.get(0)).color = spec.indicatorColors[0];
        completeFraction = 0.0F;
    }

    @Override
    public final void registerCompleteCallback(IndicatorCallback callback) {
        // Only one callback is held at a time; a new registration replaces the previous one until
        // unregisterCompleteCallback clears it.
        this.callback = callback;
    }

    @Override
    public final void unregisterCompleteCallback() {
        callback = null;
    }
}
