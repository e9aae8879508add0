/*
 * Extends LinearLayoutManager with switchable scrolling, its own smooth scroller and stepping
 * around a SnapHelper. It keeps the RecyclerView it was attached to, and the next, previous and
 * tutorial methods smooth-scroll through that view, so they do nothing before attachment. The
 * scrollEnabled flag gates the scroll directions RecyclerView asks about, which stops touch drags.
 */
package com.calrirel.utils.recyclerlayouts;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.calrirel.picodic.flashcard.TutorialCompeletedListner;

import ir.tapsell.plus.SpeedyLinearSmoothScroller;

/**
 * LinearLayoutManager whose smooth scrolls take MILLISECONDS_PER_INCH per inch, and whose scrolling
 * can be switched off (e.g. while a tutorial points at the first item).
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Kept for the smooth scroller, which is given this manager when it is created.
     */
    public final float MILLISECONDS_PER_INCH;
    private final Context context;
    private boolean scrollEnabled = true;
    /**
     * Set on attach and used by the animated helpers; it stays null until then.
     */
    private RecyclerView recyclerView;

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int millisecondsPerInch) {
        super(context, orientation, reverseLayout);
        this.context = context;
        this.MILLISECONDS_PER_INCH = millisecondsPerInch;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // super still limits this to the orientation, so a vertical list never scrolls sideways
        // even when enabled.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerView = view;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Replaces LinearLayoutManager's default scroller, so every smooth scroll, including those
        // from the helpers below, goes through SpeedyLinearSmoothScroller.
        SpeedyLinearSmoothScroller scroller = new SpeedyLinearSmoothScroller(this, context);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /** Scrolls to the item after the snapped one. */
    public void scrollToNextPositionAnimated(SnapHelper snapHelper) {
        int position = snappedPosition(snapHelper);
        // At the end nothing happens: with 5 items and item 4 snapped, 4 + 1 < 5 is false.
        if (recyclerView != null && position + 1 < getItemCount())
            recyclerView.smoothScrollToPosition(position + 1);
    }

    /** Scrolls to the item before the snapped one. */
    public void scrollToPreviousPositionAnimated(SnapHelper snapHelper) {
        int position = snappedPosition(snapHelper);
        // At the first item nothing happens.
        if (recyclerView != null && position > 0)
            recyclerView.smoothScrollToPosition(position - 1);
    }

    private int snappedPosition(SnapHelper snapHelper) {
        View view = snapHelper.findSnapView(this);
        // When no view is snapped the position counts as 0, so next goes to item 1 and previous
        // does nothing.
        return view == null ? 0 : getPosition(view);
    }

    /**
     * Tutorial demo: scrolls on to the item after position and back again, so the user sees that
     * the items slide; then tells the listener.
     */
    public void scrollToPositionAnimatedByTutorial(final int position, final TutorialCompeletedListner listener) {
        // With no attached view, or no item after position, the demo is skipped but a non-null
        // listener is still told, so callers get one onComplete either way.
        if (recyclerView == null || position + 1 >= getItemCount()) {
            if (listener != null) listener.onComplete();
            return;
        }
        // Copied to a local so the delayed callbacks use this view even if the field is reassigned
        // on a later attach.
        final RecyclerView view = recyclerView;
        view.smoothScrollToPosition(position + 1);
        // The timeline is: forward scroll at once, scroll back after 900 ms, then onComplete 600
        // ms after that, about 1.5 s in all.
        view.postDelayed(() -> {
            view.smoothScrollToPosition(position);
            if (listener != null) view.postDelayed(listener::onComplete, 600);
        }, 900);
    }
}
