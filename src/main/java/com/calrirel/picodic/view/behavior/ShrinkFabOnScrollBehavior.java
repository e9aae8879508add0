/*
 * Switches an ExtendedFloatingActionButton between its shrunk and extended forms as nested content
 * scrolls. Positive dyConsumed shrinks it and negative extends it, and currentState turns repeat
 * calls in the same direction into no-ops. At layout the child's measured height plus its bottom
 * margin is stored in height. Both changes use the button's own shrink and extend methods rather
 * than a translation.
 */
package com.calrirel.picodic.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class ShrinkFabOnScrollBehavior<V extends ExtendedFloatingActionButton> extends CoordinatorLayout.Behavior<V> {

    private int height = 0;
    private int currentState = STATE_SCROLLED_UP;
    private int additionalHiddenOffsetY = 0;
    @Nullable
    private ViewPropertyAnimator currentAnimator;

    protected static final int ENTER_ANIMATION_DURATION = 225;
    protected static final int EXIT_ANIMATION_DURATION = 175;

    private static final int STATE_SCROLLED_DOWN = 1;
    private static final int STATE_SCROLLED_UP = 2;

    public ShrinkFabOnScrollBehavior() {
    }

    public ShrinkFabOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull V child,
            @NonNull View directTargetChild,
            @NonNull View target,
            int axes,
            int type) {
        // The type-aware overload is used, and type is not checked, so both touch and non-touch
        // scrolls are accepted as long as the axis is vertical.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    public void slideDown(@NonNull V child) {
        // A burst of downward scroll events calls shrink only once.
        if (currentState == STATE_SCROLLED_DOWN) {
            return;
        }

        if (currentAnimator != null) {
            currentAnimator.cancel();
            child.clearAnimation();
        }

        // The state is set before shrink, so later calls return early even while the button is
        // still changing.
        currentState = STATE_SCROLLED_DOWN;
        child.shrink();
    }

    public void slideUp(@NonNull V child) {
        if (currentState == STATE_SCROLLED_UP) {
            return;
        }

        if (currentAnimator != null) {
            currentAnimator.cancel();
            child.clearAnimation();
        }

        currentState = STATE_SCROLLED_UP;
        child.extend();
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child,
                                 int layoutDirection) {

        // Children of a CoordinatorLayout carry CoordinatorLayout.LayoutParams, a
        // MarginLayoutParams subclass, so this cast holds.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

        // A button measured at 56 px with a 16 px bottom margin gives 72.
        height = child.getMeasuredHeight() + params.bottomMargin;

        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(
            CoordinatorLayout coordinatorLayout,
            @NonNull V child,
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type,
            @NonNull int[] consumed) {
        // A zero dyConsumed changes nothing.
        if (dyConsumed > 0) {
            slideDown(child);
        } else if (dyConsumed < 0) {
            slideUp(child);
        }
    }
}
