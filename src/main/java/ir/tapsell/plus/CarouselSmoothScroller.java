/*
 * Smooth scroller that takes its scroll distances and direction from a CarouselLayoutManager. The
 * x delta is computed only for a horizontal carousel and the y delta only for a vertical one, and
 * the other axis gets 0. Both deltas are 0 while the manager's keylineStateList is still null, so
 * no movement is requested before keylines exist.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager carouselLayoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.carouselLayoutManager = carouselLayoutManager;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int i) {
        // When there is no keyline state, or the carousel is vertical, there is no horizontal
        // movement.
        if (this.carouselLayoutManager.keylineStateList == null || !this.carouselLayoutManager.isHorizontal()) {
            return 0;
        }
        // The delta is computed from the adapter position of the target view, not from its current
        // pixel offset.
        return this.carouselLayoutManager.calculateScrollDeltaToMakePositionVisible(this.carouselLayoutManager.getPosition(view));
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int i) {
        // This is the mirror of the x case: a vertical distance is returned only when the carousel
        // is not horizontal.
        if (this.carouselLayoutManager.keylineStateList == null || this.carouselLayoutManager.isHorizontal()) {
            return 0;
        }
        return this.carouselLayoutManager.calculateScrollDeltaToMakePositionVisible(this.carouselLayoutManager.getPosition(view));
    }

    @Override
    public final PointF computeScrollVectorForPosition(int i) {
        // The direction vector is taken directly from the layout manager.
        return this.carouselLayoutManager.computeScrollVectorForPosition(i);
    }
}
