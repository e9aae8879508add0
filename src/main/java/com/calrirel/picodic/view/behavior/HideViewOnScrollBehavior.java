/*
 * Slides its child down out of sight when nested content scrolls down, and back to its place when
 * it scrolls up. At layout it records the child's measured height, which is the translation used
 * to hide it. onNestedScroll picks a direction from dyConsumed, and currentState stops a direction
 * that is already applied from restarting. slideDown and slideUp cancel any running animator
 * before animateChildTo starts a new one.
 */
package com.calrirel.picodic.view.behavior;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import ir.tapsell.plus.AnimatorEndListener;

public class HideViewOnScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Entering decelerates into place; exiting accelerates away.
     */
    private static final TimeInterpolator
            LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    private static final TimeInterpolator
            FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();

    private static final int STATE_SCROLLED_DOWN = 1;
    private static final int STATE_SCROLLED_UP = 2;
    /**
     * Durations are in milliseconds; hiding is shorter than showing.
     */
    protected static final int ENTER_ANIMATION_DURATION = 225;
    protected static final int EXIT_ANIMATION_DURATION = 175;

    /**
     * The height stays 0 until the first layout, so a slideDown before then moves the child by
     * nothing.
     */
    private int height = 0;
    /**
     * The child starts in the shown state.
     */
    private int currentState = STATE_SCROLLED_UP;
    public ViewPropertyAnimator currentAnimator;

    public HideViewOnScrollBehavior() {
    }

    public HideViewOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        //Save initial height
        height = child.getMeasuredHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Only purely vertical nested scrolls are accepted; returning false means no
        // onNestedScroll calls for that scroll.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(
            CoordinatorLayout coordinatorLayout,
            V child, View target,
            int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed) {
        // A positive dyConsumed (content moved toward its end) hides the child once; further
        // positive deltas are ignored until a negative one shows it again.
        if (currentState != STATE_SCROLLED_DOWN && dyConsumed > 0) {
            slideDown(child);
        } else if (currentState != STATE_SCROLLED_UP && dyConsumed < 0) {
            slideUp(child);
        }
    }

    private void animateChildTo(V child, int targetY, long duration, TimeInterpolator interpolator) {
        // translationY is relative to the laid-out position, so targetY equals height to move the
        // child down by its own height and 0 to put it back.
        currentAnimator = child.animate()
                .translationY(targetY)
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(new AnimatorEndListener(10, this));
    }

    public void slideDown(V child) {
        // Cancelling first keeps two animators from driving translationY at once when the
        // direction reverses mid-animation.
        if (currentAnimator != null) {
            currentAnimator.cancel();
            child.clearAnimation();
        }

        // The state changes before the animation runs, so scroll events in the same direction
        // during the animation do not start it again.
        currentState = STATE_SCROLLED_DOWN;
        animateChildTo(child, height, EXIT_ANIMATION_DURATION, FAST_OUT_LINEAR_IN_INTERPOLATOR);
    }

    public void slideUp(V child) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
            child.clearAnimation();
        }

        currentState = STATE_SCROLLED_UP;
        animateChildTo(child, 0, ENTER_ANIMATION_DURATION, LINEAR_OUT_SLOW_IN_INTERPOLATOR);
    }
}
