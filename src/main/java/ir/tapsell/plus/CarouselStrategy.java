/*
 * Supplies the horizontal-axis geometry that a CarouselLayoutManager needs, reading width, height
 * and padding from the manager passed in. Start and end bounds swap on right-to-left layouts.
 * Children are placed in a band that starts at the top padding. The two clamp methods trim or
 * shift keyline rectangles against a boundary rectangle.
 */
package ir.tapsell.plus;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselStrategy extends CarouselOrientation {
  public final CarouselLayoutManager layoutManager;

  public CarouselStrategy(CarouselLayoutManager carouselLayoutManager) {
    super(0);
    this.layoutManager = carouselLayoutManager;
  }

  @Override
  public final float getTotalMargin(RecyclerView.LayoutParams layoutParams) {
    return layoutParams.rightMargin + layoutParams.leftMargin;
  }

  @Override
  public final int getTopInset() {
    return this.layoutManager.getPaddingTop();
  }

  @Override
  public final int getStartPadding() {
    return 0;
  }

  @Override
  public final void clampEdges(RectF rectF, RectF rectF2, RectF rectF3) {
    // When rectF2 ends at or before rectF3 starts, rectF's right edge moves to one pixel inside
    // its floor, and left is kept no greater than right; for example, a right of 10.4 becomes 9.
    if (rectF2.right <= rectF3.left) {
      rectF.right = ((float) Math.floor((double) rectF.right)) - 1.0f;
      rectF.left = Math.min(rectF.left, rectF.right);
    }
    // Mirror case for rectF2 starting at or after rectF3's end: a left of 5.2 becomes ceil 6 plus
    // 1, which is 7, and right is kept no smaller than left.
    if (rectF2.left >= rectF3.right) {
      rectF.left = ((float) Math.ceil((double) rectF.left)) + 1.0f;
      rectF.right = Math.max(rectF.left, rectF.right);
    }
  }

  @Override
  public final int getEndBound() {
    // In left-to-right layouts start is 0 and end is the width; in RTL layouts the two values
    // swap, as getStartBound below shows.
    return this.layoutManager.isLayoutRtl() ? 0 : this.layoutManager.getWidth();
  }

  @Override
  public final int getLayoutWidth() {
    return this.layoutManager.getWidth();
  }

  @Override
  public final RectF createChildRect(float f, float f2, float f3, float f4) {
    // f4 insets both horizontal sides, and f sets the bottom; for example, f2 = 300 and f4 = 20
    // give left 20 and right 280, spanning from 0 down to f.
    return new RectF(f4, 0.0f, f2 - f4, f);
  }

  @Override
  public final int getStartBound() {
    return this.layoutManager.isLayoutRtl() ? this.layoutManager.getWidth() : 0;
  }

  @Override
  public final int getAvailableHeight() {
    return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
  }

  @Override
  public final void layoutChild(int i, View view, int i2) {
    int topInset = this.layoutManager.getPaddingTop();
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
    // The bottom is the top padding plus the decorated measured height plus the top and bottom
    // margins, so the whole margin box sits below the padding.
    this.layoutManager.layoutDecoratedWithMargins(view, i, topInset, i2, layoutParams.topMargin + this.layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.bottomMargin + topInset);
  }

  @Override
  public final void clampOverlap(RectF rectF, RectF rectF2, RectF rectF3) {
    // If rectF2 straddles rectF3's left edge, both rectangles' left edges move right by the
    // overhang; for example, lefts of 5 against 10 both shift by 5.
    if (rectF2.left < rectF3.left && rectF2.right > rectF3.left) {
      float f = rectF3.left - rectF2.left;
      rectF.left += f;
      rectF2.left += f;
    }
    if (rectF2.right > rectF3.right && rectF2.left < rectF3.right) {
      float f2 = rectF2.right - rectF3.right;
      // Right edges shrink by the overhang on the right side, but never past their own left edges.
      rectF.right = Math.max(rectF.right - f2, rectF.left);
      rectF2.right = Math.max(rectF2.right - f2, rectF2.left);
    }
  }

  @Override
  public final void offsetChild(View view, float f, float f2, Rect rect) {
    // The shift is truncated to int; for example, f = 100, rect.left = 8 and f2 = 150 move the
    // view right by 42.
    view.offsetLeftAndRight((int) (f2 - (f + rect.left)));
  }
}
