/*
 * Abstract geometry bridge for laying out RecyclerView items, with mode fixed at construction.
 * Subclasses supply viewport size, scroll offset, item count and visible range, item measurement,
 * decorated rects and a pair of rect conversions, transformRects and its inverse.
 */
package ir.tapsell.plus;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutHelper {
    /**
     * Stored unchanged; what each value means is left to subclasses and callers.
     */
    public final int mode;

    public RecyclerLayoutHelper(int i) {
        this.mode = i;
    }

    public abstract RectF createBounds(float f, float f2, float f3, float f4);

    public abstract void attachItem(int i, View view, int i2);

    public abstract int getViewportWidth();

    public abstract int getViewportHeight();

    public abstract float measureItem(RecyclerView.LayoutParams layoutParams);

    public abstract void transformRects(RectF rectF, RectF rectF2, RectF rectF3);

    public abstract void transformRectsInverse(RectF rectF, RectF rectF2, RectF rectF3);

    public abstract void getDecoratedRect(View view, float f, float f2, Rect rect);

    public abstract int getScrollOffset();

    public abstract int getItemCount();

    public abstract int getFirstVisiblePosition();

    public abstract int getLastVisiblePosition();
}
