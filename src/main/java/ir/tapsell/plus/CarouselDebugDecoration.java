/*
 * Draws carousel keylines across a RecyclerView as a debugging overlay. Callers assign the
 * keylines list; on each draw pass the stroke width is read from a Material dimension, each
 * keyline is tinted between magenta and blue by its blend factor, and a line is drawn spanning the
 * layout manager's parent bounds. The RecyclerView's layout manager must be a
 * CarouselLayoutManager, since every keyline casts to it.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Debug {@link RecyclerView.ItemDecoration} that draws the carousel keylines on screen.
 */
public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {

  public final Paint paint = new Paint();
  /**
   * Starts empty and unmodifiable, so callers must assign a new list; adding to this one throws
   * UnsupportedOperationException.
   */
  public List<Keyline> keylines = Collections.unmodifiableList(new ArrayList<>());

  public CarouselDebugDecoration() {
    paint.setStrokeWidth(5);
    paint.setColor(Color.MAGENTA);
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(canvas, parent, state);

    // Replaces the constructor's width of 5 on every draw, so only this dimension affects drawn
    // lines.
    paint.setStrokeWidth(
        parent
            .getResources()
            .getDimension(com.google.android.material.R.dimen.m3_carousel_debug_keyline_width));

    for (Keyline keyline : keylines) {
      // Blend factor 0 gives magenta, 1 gives blue and 0.5 an even mix of both.
      paint.setColor(ColorUtils.blendARGB(Color.MAGENTA, Color.BLUE, keyline.blendFactor));

      // Horizontal carousels place keylines along x, so each line runs vertically from parent top
      // to bottom; otherwise it runs horizontally at that y.
      if (((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal()) {
        float top =
            ((CarouselLayoutManager) parent.getLayoutManager()).getParentTop();
        float bottom =
            ((CarouselLayoutManager) parent.getLayoutManager()).getParentBottom();
        canvas.drawLine(keyline.position, top, keyline.position, bottom, paint);
      } else {
        float left =
            ((CarouselLayoutManager) parent.getLayoutManager()).getParentLeft();
        float right =
            ((CarouselLayoutManager) parent.getLayoutManager()).getParentRight();
        canvas.drawLine(left, keyline.position, right, keyline.position, paint);
      }
    }
  }
}
