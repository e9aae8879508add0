/*
 * Supplies vertical-axis geometry to a CarouselLayoutManager. It measures items by their vertical
 * margins, builds and adjusts RectF bounds along the y axis, and shifts views up or down onto a
 * target position. It lays each child out from the left padding to its measured width plus
 * horizontal margins, with the caller choosing the top and bottom.
 */
package ir.tapsell.plus;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class VerticalCarouselStrategy extends RecyclerLayoutHelper {
    public final CarouselLayoutManager layoutManager;

    public VerticalCarouselStrategy(CarouselLayoutManager layoutManager) {
        super(1);
        this.layoutManager = layoutManager;
    }

    @Override
    public final float measureItem(RecyclerView.LayoutParams layoutParams) {
        // For example, topMargin 8 and bottomMargin 12 give 20.
        return (float) (layoutParams.topMargin + layoutParams.bottomMargin);
    }

    @Override
    public final RectF createBounds(float f, float f2, float f3, float f4) {
        // Spans x from 0 to f2 and y inset by f3 from both 0 and f; for example, f 100, f2 50 and
        // f3 10 give (0, 10, 50, 90).
        return new RectF(0.0f, f3, f2, f - f3);
    }

    @Override
    public final void transformRects(RectF rectF, RectF rectF2, RectF rectF3) {
        float overlap;
        // When rectF2 straddles rectF3's top edge, the tops of rectF and rectF3 move down by how
        // far rectF2 starts above it; for example, tops 0 and 10 give an overlap of 10.
        if (rectF2.top < rectF3.top && rectF2.bottom > rectF3.top) {
            overlap = rectF3.top - rectF2.top;
            rectF.top += overlap;
            rectF3.top += overlap;
        }
        // When rectF2 straddles rectF3's bottom edge, rectF and rectF2 lose the overhang from
        // their bottoms, clamped so neither ends above its own top.
        if (rectF2.bottom > rectF3.bottom && rectF2.top < rectF3.bottom) {
            overlap = rectF2.bottom - rectF3.bottom;
            rectF.bottom = Math.max(rectF.bottom - overlap, rectF.top);
            rectF2.bottom = Math.max(rectF2.bottom - overlap, rectF2.top);
        }
    }

    @Override
    public final void transformRectsInverse(RectF rectF, RectF rectF2, RectF rectF3) {
        // If rectF2 lies wholly above rectF3, rectF's bottom is floored and pulled up by 1 (20.4
        // becomes 19), and its top is clamped so it stays at or above the bottom.
        if (rectF2.bottom <= rectF3.top) {
            rectF.bottom = ((float) Math.floor((double) rectF.bottom)) - 1.0f;
            rectF.top = Math.min(rectF.top, rectF.bottom);
        }
        // If rectF2 lies wholly below rectF3, rectF's top is ceiled and pushed down by 1 (80.2
        // becomes 82), and its bottom is clamped so it stays at or below the top.
        if (rectF2.top >= rectF3.bottom) {
            rectF.top = ((float) Math.ceil((double) rectF.top)) + 1.0f;
            rectF.bottom = Math.max(rectF.top, rectF.bottom);
        }
    }

    @Override
    public final void getDecoratedRect(View view, float offset, float targetCenterPosition, Rect rect) {
        // Moves the view so that rect.top plus offset lands on the target; for example, top 40,
        // offset 10 and target 100 shift it by 50, with the cast truncating toward zero.
        view.offsetTopAndBottom((int) (targetCenterPosition - (((float) rect.top) + offset)));
    }

    @Override
    public final int getFirstVisiblePosition() {
        return this.layoutManager.getHeight();
    }

    @Override
    public final int getLastVisiblePosition() {
        return this.layoutManager.getHeight();
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final int getViewportWidth() {
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        // The right edge of the usable area: the layout width minus the right padding.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public final int getViewportHeight() {
        return 0;
    }

    @Override
    public final int getScrollOffset() {
        return this.layoutManager.getPaddingLeft();
    }

    @Override
    public final void attachItem(int top, View child, int bottom) {
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        int paddingLeft = layoutManager.getPaddingLeft();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        // For example, left padding 16, measured width 200 and margins of 8 and 8 give a right
        // edge of 232.
        int right = layoutManager.getDecoratedMeasuredWidth(child) + layoutParams.leftMargin + layoutParams.rightMargin + paddingLeft;
        this.layoutManager.layoutDecoratedWithMargins(child, paddingLeft, top, right, bottom);
    }
}
