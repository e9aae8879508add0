/*
 * Hides a FloatingActionButton on downward nested scroll by animating its scale and alpha to zero,
 * and shows it again on upward scroll. The current visibility decides the branch: hiding needs
 * VISIBLE and mIsAnimatingOut false, while showing needs INVISIBLE. The hide animation gets a
 * ListenerHolder built with this behavior. The show animation sets the button VISIBLE first and
 * then grows it back to full size.
 */
package com.calrirel.picodic.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.tapsell.plus.ListenerHolder;

public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * While true, a downward scroll does not start another hide animation.
     */
    public boolean mIsAnimatingOut = false;

    /**
     * A behavior named in layout XML is created through this (Context, AttributeSet) constructor;
     * neither argument is passed on here.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton child,
                                       View directTargetChild, View target,
                                       int nestedScrollAxes) {
        // Accepts vertical scrolls, or whatever the base class accepts; the base Behavior returns
        // false.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super
                .onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
                                nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                        dyUnconsumed);
        // Only INVISIBLE triggers the show branch, so a button set to GONE is never shown again by
        // scrolling.
        if (dyConsumed > 0 && !this.mIsAnimatingOut && child.getVisibility() == View.VISIBLE) {
            // User scrolled down and the FAB is currently visible -> hide the FAB
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() == View.INVISIBLE) {
            // User scrolled up and the FAB is currently not visible -> show the FAB
            animateIn(child);
        }
    }

    private void animateOut(final FloatingActionButton button) {
        // Scaling and fading to zero keeps the button's layout space; withLayer draws through a
        // hardware layer while the animation runs.
        ViewCompat.animate(button)
                .scaleX(0.0F)
                .scaleY(0.0F)
                .alpha(0.0F)
                .setInterpolator(new FastOutSlowInInterpolator())
                .withLayer()
                .setListener(new ListenerHolder(22, this))
                .start();
    }

    private void animateIn(FloatingActionButton button) {
        // Visibility must be set before animating, or the growth from zero would not be seen.
        button.setVisibility(View.VISIBLE);
        // setListener(null) clears the listener that animateOut left on the view's animator, so it
        // does not run when this show animation ends.
        ViewCompat.animate(button)
                .scaleX(1.0F)
                .scaleY(1.0F)
                .alpha(1.0F)
                .setInterpolator(new FastOutSlowInInterpolator())
                .withLayer()
                .setListener(null)
                .start();
    }
}
