/*
 * Handles pinch zoom for the TouchImageView. onScaleBegin sets the state to ZOOM, which stops
 * TouchListener from panning. onScale applies each step of the pinch around the fingers' focus
 * with stretch true. onScaleEnd resets the state to NONE and, if the scale overshot a limit,
 * animates back to that limit.
 */
package com.calrirel.picodic.view;

import android.view.ScaleGestureDetector;

/**
 * A {@link ScaleGestureDetector.SimpleOnScaleGestureListener} override class
 * to process the pinch zoom event.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{
    /** Reference to {@link TouchImageView}*/
    public final TouchImageView view;

    public ScaleListener(TouchImageView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        // The factor is relative to the previous scale event, so 1.05 grows the image by 5% over
        // the last frame.
        view.zoom(scaleFactor, focusX, focusY, true);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        TouchImageView.setState(view, TouchImageView.State.ZOOM);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        // The state must be NONE before the runnable is built, because its constructor sets
        // ANIMATE_ZOOM.
        TouchImageView.setState(view, TouchImageView.State.NONE);
        boolean animate = false;
        float targetZoom = view.normalizedScale;
        // With maxScale 3, a pinch that ends at 3.4 animates back to 3; a scale already within the
        // limits is left as it is.
        if (view.normalizedScale > view.maxScale) {
            targetZoom = view.maxScale;
            animate = true;
        } else if (view.normalizedScale < view.minScale) {
            targetZoom = view.minScale;
            animate = true;
        }
        if (animate) {
            // The snap-back zooms around the view centre with stretch true.
            DoubleTapZoomRunnable runnable = new DoubleTapZoomRunnable(view, targetZoom,
                    view.viewWidth / 2, view.viewHeight / 2, true);
            view.postOnAnimation(runnable);
        }
    }
}
