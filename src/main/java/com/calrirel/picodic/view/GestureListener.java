/*
 * Turns gesture-detector callbacks into actions on the TouchImageView. A double tap starts a
 * DoubleTapZoomRunnable, but only while the view's state is NONE; that runnable switches the state
 * to ANIMATE_ZOOM. A fling stops any fling stored in view.flingRunnable and then stores and posts
 * a new FlingRunnable. Taps go to the client doubleTapListener when one is set; otherwise single
 * taps and long presses fall back to the view's own click handling.
 */
package com.calrirel.picodic.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;

/**
 * A {@link GestureDetector.OnGestureListener} type that processes the double tap on the {@link
 * TouchImageView}. Passes events to the client listener if one is set. Triggers the {@link
 * FlingRunnable} and {@link DoubleTapZoomRunnable}.
 * @see FlingRunnable
 * @see DoubleTapZoomRunnable
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener{

    /** Reference to {@link TouchImageView}*/
    public final TouchImageView view;

    public GestureListener(TouchImageView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        boolean consumed = false;
        if (view.doubleTapListener != null) {
            consumed = view.doubleTapListener.onDoubleTap(event);
        }
        // The client listener is called even while a zoom or fling is running, but a new zoom
        // animation starts only from NONE, so a second double tap during the animation does not
        // restart it.
        if (view.state == TouchImageView.State.NONE) {
            // Exact float comparison: at minScale (say 1) the target is maxScale (say 3); at any
            // other scale, including 2, the target is minScale.
            float targetZoom = view.normalizedScale == view.minScale ? view.maxScale : view.minScale;
            // The event coordinates are view coordinates, which the runnable converts to an image
            // point; stretch is false here.
            DoubleTapZoomRunnable runnable = new DoubleTapZoomRunnable(view, targetZoom, event.getX(),
                    event.getY(), false);
            view.postOnAnimation(runnable);
            // The tap counts as consumed once the zoom is started, even if the client listener
            // returned false.
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return view.doubleTapListener != null && view.doubleTapListener.onDoubleTapEvent(e);
    }
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if(view.doubleTapListener != null) {
            return view.doubleTapListener.onSingleTapConfirmed(e);
        }
        // With no client listener, the view's normal click handling runs.
        return view.performClick();
    }
    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        FlingRunnable flingRunnable = view.flingRunnable;
        // The old fling is stopped by resetting the state and force-finishing its scroller, so its
        // next run sees a finished scroller and stops reposting itself.
        if(flingRunnable != null && flingRunnable.scroller != null) {
            // Stop the running fling
            TouchImageView.setState(flingRunnable.view, TouchImageView.State.NONE);
            ((OverScroller) flingRunnable.scroller.b_3).forceFinished(true);
        }
        // The velocities are truncated to whole pixels per second; the new runnable sets the state
        // to FLING.
        view.flingRunnable = new FlingRunnable(view, (int) velocityX, (int) velocityY);
        view.postOnAnimation(view.flingRunnable);
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
