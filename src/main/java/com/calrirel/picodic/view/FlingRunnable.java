package com.calrirel.picodic.view;

import android.graphics.Matrix;
import android.widget.OverScroller;

import ir.tapsell.plus.KB;

/**
 * A {@link Runnable} that smoothly animates the fling action of the {@link
 * TouchImageView} after a motion of the fling.
 */
public final class FlingRunnable implements Runnable {
    /** The current x coordinate of the scroller. */
    public int lastX;
    /** The current y coordinate of the scroller. */
    public int lastY;
    /** Holder of the scroller of the fling action. */
    public KB scroller;
    /** Reference to {@link TouchImageView}*/
    public final TouchImageView view;

  /**
   * Instantiates a {@link FlingRunnable} type to fling the {@link
   * TouchImageView}.
   * @param velocityX X axis velocity.
   * @param velocityY Y axis velocity.
   */
  public FlingRunnable(
      TouchImageView view,
      final int velocityX,
      final int velocityY) {
        this.view = view;
        // FLING is one of the states the touch listener still handles, so the next ACTION_DOWN can
        // stop this fling.
        TouchImageView.setState(view, TouchImageView.State.FLING);
        KB holder = new KB(23, false);
        holder.b_3 = new OverScroller(view.context);
        this.scroller = holder;
        // The fling starts from the current translation of the image matrix.
        view.matrix.getValues(view.matrixValues);
        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
        final int minX;
        final int maxX;
        final int minY;
        final int maxY;
        // Scrolling is only possible along an axis where the image is larger than the view
        if (TouchImageView.getImageWidth(view) > view.viewWidth) {
          // When the image is wider than the view, translation ranges from viewWidth - imageWidth
          // to 0. For example, a 1000 px view and a 1500 px image give -500..0.
          minX = view.viewWidth - (int) TouchImageView.getImageWidth(view);
          maxX = 0;
        } else {
          // Min and max equal the start, so the scroller cannot move along this axis.
          minX = maxX = startX;
        }
        if (TouchImageView.getImageHeight(view) > view.viewHeight) {
          minY = view.viewHeight - (int) TouchImageView.getImageHeight(view);
          maxY = 0;
        } else {
          minY = maxY = startY;
        }
        ((OverScroller) this.scroller.b_3).fling(startX, startY, velocityX, velocityY,
                minX, maxX, minY, maxY);
        // These hold the previous scroller position so each frame applies only the change since
        // then.
        this.lastX = startX;
        this.lastY = startY;
    }

  /**
   * The implementation of {@link Runnable#run()}.
   */
  @Override
  public void run() {
        // A finished scroller is dropped and the runnable stops reposting. A null scroller tells
        // the listeners there is no fling to stop.
        if (((OverScroller) this.scroller.b_3).isFinished()) {
          this.scroller = null;
          return;
        }
        OverScroller overScroller = (OverScroller) this.scroller.b_3;
        overScroller.computeScrollOffset();
        if (overScroller.computeScrollOffset()) {
          final int newX = ((OverScroller) this.scroller.b_3).getCurrX();
          final int newY = ((OverScroller) this.scroller.b_3).getCurrY();
          // The matrix is moved by the delta, not set to the absolute position, so other
          // translation applied in between is kept.
          final int transX = newX - this.lastX;
          final int transY = newY - this.lastY;
          this.lastX = newX;
          this.lastY = newY;
          view.matrix.postTranslate(transX, transY);
          view.fixTrans();
          view.setImageMatrix(view.matrix);
          // Post On animation
          view.postOnAnimation(this);
        }
  }
}
