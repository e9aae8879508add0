package com.calrirel.picodic.view;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * A {@link Runnable} that smoothly animates the zooming action of the {@link
 * TouchImageView}.
 * @see TouchImageView
 */
public final class DoubleTapZoomRunnable implements Runnable {
    /** The interpolator used to smooth the animation. */
    public final AccelerateDecelerateInterpolator interpolator;
    /** The time at which the animation started. */
    public final long startTime;
    /** The normalized scale of the {@link TouchImageView} when the animation
     * began. */
    public final float startZoom;
    /** The scale when the animation will end. */
    public final float targetZoom;
    /** The X coordinate of the zoom focus in image coordinates. */
    public final float focusX;
    /** The Y coordinate of the zoom focus in image coordinates. */
    public final float focusY;
    /** The coordinates of the focus point in the view when the animation began. */
    public final PointF startPoint;
    /** The center of the view, where the focus point ends up. */
    public final PointF endPoint;
    /** Flag passed on to the {@link TouchImageView} zoom call. */
    public final boolean stretch;
    /** Reference to {@link TouchImageView}*/
    public final TouchImageView view;


    /**
     * Instantiates a {@link DoubleTapZoomRunnable} type to zoom the {@link
     * TouchImageView}.
     *
     * @param targetZoom The ending zoom scale.
     * @param focusX The X coordinate of the zoom focus in the view.
     * @param focusY The Y coordinate of the zoom focus in the view.
     * @param stretch Flag passed on to the zoom call.
     */
  public DoubleTapZoomRunnable(TouchImageView view, final float targetZoom, final float focusX, final float focusY,
                        final boolean stretch) {
        this.view = view;
        this.interpolator = new AccelerateDecelerateInterpolator();
        // ANIMATE_ZOOM is set before the first frame. Until the last frame sets NONE, the touch
        // listener skips dragging and a double tap starts no second animation.
        TouchImageView.setState(view, TouchImageView.State.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startZoom = view.normalizedScale;
        this.targetZoom = targetZoom;
        this.stretch = stretch;
        // The focus is kept in image coordinates so the same image point can be tracked while the
        // scale changes every frame.
        PointF imagePoint = view.viewToImagePoint(focusX, focusY, false);
        this.focusX = imagePoint.x;
        this.focusY = imagePoint.y;
        startPoint = TouchImageView.imageToViewPoint(view, this.focusX, this.focusY);
        // Over the animation the tapped point is panned from where it was touched to the view
        // center.
        endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }

  /**
   * The implementation of {@link Runnable#run()}.
   */
  @Override
  public void run() {
        // Progress runs over 500 ms and is clamped to 1, so a late frame lands exactly on the
        // target. For example, 250 ms elapsed gives t = 0.5.
        final float t = Math
                .min(1f, (System.currentTimeMillis() - this.startTime)
                        / 500f);
        final float interpolatedRatio = this.interpolator
                .getInterpolation(t);
        final double zoom = this.startZoom + interpolatedRatio
                * (this.targetZoom - this.startZoom);
        // zoom takes a factor relative to the current scale, so the absolute zoom is divided by
        // normalizedScale. For example, a current 1.5 and a wanted 2 give a factor of 1.333.
        view.zoom(zoom / view.normalizedScale,
                this.focusX, this.focusY, this.stretch);
        final float panX = this.startPoint.x + interpolatedRatio
                * (this.endPoint.x - this.startPoint.x);
        final float panY = this.startPoint.y + interpolatedRatio
                * (this.endPoint.y - this.startPoint.y);
        // After zooming, find where the focus point now sits and translate by the difference. This
        // keeps it on the interpolated path from startPoint to endPoint.
        final PointF current = TouchImageView.imageToViewPoint(view, focusX, focusY);
        view.matrix.postTranslate(panX - current.x, panY - current.y);
        view.fixScaleTrans();
        view.setImageMatrix(view.matrix);
        // Post the runnable again for the next animation frame
        if (interpolatedRatio < 1f) {
          view.postOnAnimation(this);
        } else { // If it is the last frame.
          TouchImageView.setState(view, TouchImageView.State.NONE);
        }
  }
}
