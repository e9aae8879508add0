/*
 * On each animation frame, computes a corner radius between a start and an end value using the
 * animator's fraction. It then passes that radius, together with fixed clip bounds, to the
 * rounded-corner layout reached through searchView. Only the radius changes from frame to frame.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class SearchBoundsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.search.i searchView;
    public final float startCornerRadius;
    public final float endCornerRadius;
    public final Rect clipBounds;

    public SearchBoundsUpdateListener(com.google.android.material.search.i searchView, float startCornerRadius, float endCornerRadius, Rect clipBounds) {
        this.searchView = searchView;
        this.startCornerRadius = startCornerRadius;
        this.endCornerRadius = endCornerRadius;
        this.clipBounds = clipBounds;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        com.google.android.material.search.i searchView = this.searchView;
        // getClass here acts as a null check, so a null searchView throws before any update.
        searchView.getClass();
        // Uses the interpolated fraction rather than the animated value, so the radius follows the
        // animator's easing.
        float animatedFraction = valueAnimator.getAnimatedFraction();
        float lerp = EasingConstants.lerp(startCornerRadius, endCornerRadius, animatedFraction);
        ClippableRoundedCornerLayout clippableRoundedCornerLayout = searchView.c;
        // Null check on the layout, for the same reason as above.
        clippableRoundedCornerLayout.getClass();
        Rect rect = clipBounds;
        // The rectangle is the same on every frame; only the radius argument varies.
        clippableRoundedCornerLayout.a(rect.left, rect.top, rect.right, rect.bottom, lerp);
    }
}
