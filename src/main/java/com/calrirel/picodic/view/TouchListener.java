/*
 * Acts as the view's touch listener. Every event goes to the gesture and scale detectors first, so
 * they can change the state. Single-finger panning then runs only when the state is NONE, DRAG or
 * FLING. After that, the current matrix is applied and the event is passed to the client touch
 * listener. The listener always returns true, so the view keeps getting the rest of the gesture.
 */
package com.calrirel.picodic.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

/**
 * A {@link View.OnTouchListener} to listen to the touch events of the
 * {@link TouchImageView}.
 * @see #onTouch(View, MotionEvent)
 */
public final class TouchListener implements View.OnTouchListener{
    /**
     * Last finger position in view coordinates; each move delta is measured from it. It is set on
     * down and after each move handled while dragging.
     */
    public final PointF lastTouch;
    /** Reference to {@link TouchImageView}*/
    public final TouchImageView view;

    public TouchListener(TouchImageView view) {
        this.view = view;
        lastTouch = new PointF();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detectors run before the state check, so a pinch that begins on this event has
        // already set ZOOM when the check below reads the state.
        this.view.gestureDetector.onTouchEvent(event);
        this.view.scaleDetector.onTouchEvent(event);
        PointF current = new PointF(event.getX(), event.getY());
        // While the state is ZOOM or ANIMATE_ZOOM, none of the drag handling runs, so a pinch does
        // not also pan the image.
        if (this.view.state == TouchImageView.State.NONE || this.view.state == TouchImageView.State.DRAG
                || this.view.state == TouchImageView.State.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(current);
                    FlingRunnable flingRunnable = this.view.flingRunnable;
                    // Putting a finger down catches a running fling by stopping it before dragging
                    // starts.
                    if (flingRunnable != null && flingRunnable.scroller != null) {
                        // Stop the running fling
                        TouchImageView.setState(flingRunnable.view, TouchImageView.State.NONE);
                        ((OverScroller) flingRunnable.scroller.b_3).forceFinished(true);
                    }
                    TouchImageView.setState(this.view, TouchImageView.State.DRAG);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.view.state == TouchImageView.State.DRAG) {
                        // From (100, 200) to (130, 190) the delta is (30, -10).
                        float deltaX = current.x - lastTouch.x;
                        float deltaY = current.y - lastTouch.y;
                        // No movement along an axis where the image fits in the view
                        float fixTransX = TouchImageView.getImageWidth(this.view) <= this.view.viewWidth ?
                                0 : deltaX;
                        float fixTransY = TouchImageView.getImageHeight(this.view) <= this.view.viewHeight ?
                                0 : deltaY;
                        this.view.matrix.postTranslate(fixTransX, fixTransY);
                        this.view.fixTrans();
                        // lastTouch moves only after an applied step, so each delta covers just
                        // the distance since the previous move.
                        lastTouch.set(current.x, current.y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    TouchImageView.setState(this.view , TouchImageView.State.NONE);
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    TouchImageView.setState(this.view, TouchImageView.State.NONE);
                    break;
            }
        }

        // The matrix is applied on every event, including those that skip the drag code.
        this.view.setImageMatrix(this.view.matrix);

        // user's touch listener
        if (this.view.userTouchListener != null) {
            // The client listener's return value is ignored; `view` here is the touched View,
            // while `this.view` is the TouchImageView.
            this.view.userTouchListener.onTouch(view, event);
        }
        return true;
    }
}
