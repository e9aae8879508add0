/*
 * Pairs a RectF with an int index so the pairs can be sorted, and grows a rectangle to cover a
 * point.
 */
package ir.tapsell.plus;

import android.graphics.PointF;
import android.graphics.RectF;

public final class IndexedRect implements Comparable {
    public final RectF bounds;
    public final int index;

    public IndexedRect(RectF bounds, int index) {
        this.bounds = bounds;
        this.index = index;
    }

    /**
     * Grows rect just enough to contain point, taking top as the smaller y; a point already inside
     * leaves it unchanged.
     */
    public static void expandToInclude(RectF rect, PointF point) {
        rect.left = Math.min(rect.left, point.x);
        rect.top = Math.min(rect.top, point.y);
        rect.right = Math.max(rect.right, point.x);
        rect.bottom = Math.max(rect.bottom, point.y);
    }

    // sorts by descending index
    @Override
    public final int compareTo(Object other) {
        return -Integer.valueOf(this.index).compareTo(Integer.valueOf(((IndexedRect) other).index));
    }
}
