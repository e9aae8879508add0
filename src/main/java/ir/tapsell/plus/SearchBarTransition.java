/*
 * Builds an AnimatorSet that morphs a SearchBar into a target view. Three animators share the
 * configured duration and play together. One moves a bounds Rect from the bar's bounds to the
 * target's, one drives the target's children from 0 to 1, and one slides translateViews
 * horizontally to zero offset. Passing backward swaps each easing for its inverted form through
 * InvertedInterpolator.maybeInvert.
 */
package ir.tapsell.plus;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.search.SearchBar;

import java.util.ArrayList;

public final class SearchBarTransition {
    /**
     * Optional extra listener, added to the bounds animator only when non-null.
     */
    public AnimatorUpdateAdapter updateListener;
    public long duration;
    /**
     * Passed to ViewBoundsUtils.boundsOf as the second argument for the bar's start bounds; the
     * target always uses 0.
     */
    public int startPosition;
    public final SearchBar searchBar;
    public final View targetView;
    public final ArrayList fadeViews;
    public final ArrayList translateViews;

    public SearchBarTransition(SearchBar searchBar, View targetView) {
        this.searchBar = searchBar;
        this.targetView = targetView;
        this.fadeViews = new ArrayList<>();
        this.translateViews = new ArrayList<>();
    }

    public final AnimatorSet createAnimatorSet(boolean backward) {
        AnimatorSet animatorSet = new AnimatorSet();
        int position = this.startPosition;
        View searchBar = this.searchBar;
        Rect startBounds = ViewBoundsUtils.boundsOf(searchBar, position);
        View targetView = this.targetView;
        Rect endBounds = ViewBoundsUtils.boundsOf(targetView, 0);
        // One mutable copy of the start bounds is shared by the evaluator and the update adapter.
        Rect rect = new Rect(startBounds);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new RectEvaluator(rect), startBounds, endBounds);
        valueAnimator.addUpdateListener(new AnimatorUpdateAdapter(1, this, rect));
        AnimatorUpdateAdapter animatorUpdateListener = this.updateListener;
        if (animatorUpdateListener != null) {
            valueAnimator.addUpdateListener(animatorUpdateListener);
        }
        valueAnimator.setDuration(this.duration);
        FastOutSlowInInterpolator fastOutSlowIn = EasingConstants.FAST_OUT_SLOW_IN;
        valueAnimator.setInterpolator(InvertedInterpolator.maybeInvert(backward, fastOutSlowIn));
        ArrayList childViews = ViewBoundsUtils.childrenOf(targetView);
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator2.addUpdateListener(new MultiViewUpdateListener(new io.sentry.B(17), childViews));
        valueAnimator2.setDuration(this.duration);
        valueAnimator2.setInterpolator(InvertedInterpolator.maybeInvert(backward, EasingConstants.FADE));
        int leftDiff = targetView.getLeft() - searchBar.getLeft();
        // The start offset is (bar right - target right) + (target left - bar left). For example,
        // a bar spanning 0..1000 and a target spanning 40..960 give 40 + 40 = 80, which animates
        // down to 0.
        ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(searchBar.getRight() - targetView.getRight() + leftDiff, 0f);
        valueAnimator3.addUpdateListener(new MultiViewUpdateListener(new io.sentry.B(14), this.translateViews));
        valueAnimator3.setDuration(this.duration);
        valueAnimator3.setInterpolator(InvertedInterpolator.maybeInvert(backward, fastOutSlowIn));
        animatorSet.playTogether(valueAnimator, valueAnimator2, valueAnimator3);
        return animatorSet;
    }
}
