/*
 * Holds a list of weighted rectangles. createClippedGroup builds them from one bounding box, with
 * an optional halo, and clips them to a frame size. transform maps every rectangle through a
 * PointTransform and takes the bounding box of its four mapped corners. mapTopRects sorts the list
 * in place, maps every rectangle, and returns at most topN of the results.
 */
package ir.tapsell.plus;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RectGroup {
    public static RectGroup createClippedGroup(Size boundingSize, RectF originalBounds, boolean addHalo) {
        ArrayList<IndexedRect> allRects = new ArrayList<>();

        PointF center = new PointF(originalBounds.centerX(), originalBounds.centerY());
        float width = originalBounds.width();
        float height = originalBounds.height();

        // The original bounds, plus an optional enlarged halo with a lower weight.
        allRects.add(new IndexedRect(originalBounds, 1000));
        if (addHalo) {
            // The halo has the same center and 1.5 times the width and height. Example: bounds
            // 0..100 wide give halo left and right at −25 and 125.
            float halfHaloWidth = width * 1.5f / 2;
            float halfHaloHeight = height * 1.5f / 2;
            RectF expandedBounds = new RectF(center.x - halfHaloWidth, center.y - halfHaloHeight,
                    center.x + halfHaloWidth, center.y + halfHaloHeight);
            // The halo's weight is round(1000 × 0.1) = 100, a tenth of the original's 1000.
            allRects.add(new IndexedRect(expandedBounds, Math.round(1000 * 0.1f)));
        }

        // Clip every rect to the bounding size.
        ArrayList<IndexedRect> clippedRects = new ArrayList<>();
        for (IndexedRect r : allRects) {
            RectF limit = new RectF(0.0f, 0.0f, boundingSize.width, boundingSize.height);
            RectF clipped = new RectF();
            RectF bounds = r.bounds;
            // Intersects with the frame 0..width by 0..height. A rectangle wholly outside the
            // frame ends up with left greater than right, or top greater than bottom.
            clipped.set(Math.max(limit.left, bounds.left), Math.max(limit.top, bounds.top),
                    Math.min(limit.right, bounds.right), Math.min(limit.bottom, bounds.bottom));
            clippedRects.add(new IndexedRect(clipped, r.index));
        }

        return new RectGroup(clippedRects);
    }

    public ArrayList<IndexedRect> rects;

    public RectGroup() {
        this.rects = new ArrayList<>();
    }

    public RectGroup(ArrayList<IndexedRect> rects) {
        this.rects = rects;
    }

    // Sorts the rects and maps at most topN of them.
    public List mapTopRects(int topN, PointTransform transform) {
        ArrayList sortedRects = new ArrayList<>();
        ArrayList<IndexedRect> rects = this.rects;
        // Sorting changes the order of this group's own list, not a copy. The order comes from
        // IndexedRect's natural ordering.
        Collections.sort(rects);
        for (IndexedRect r : rects) {
            RectF originalRect = r.bounds;
            Object mappedRect = transform.mapRect(originalRect, r.index);
            sortedRects.add(mappedRect);
        }
        // Every rectangle is mapped, even those past topN. The result is a subList view of the
        // mapped list, and a negative topN makes subList throw.
        return sortedRects.subList(0, Math.min(topN, sortedRects.size()));
    }

    public RectGroup transform(PointTransform transform) {
        ArrayList<IndexedRect> expandedRects = new ArrayList<>();
        for (IndexedRect r : rects) {
            RectF inputRect = r.bounds;
            // Transform all four corners and take new bounds.
            RectF outputRect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
            PointF point = new PointF();
            point.set(inputRect.left, inputRect.top);
            IndexedRect.expandToInclude(outputRect, transform.mapPoint(point));
            point.set(inputRect.right, inputRect.top);
            IndexedRect.expandToInclude(outputRect, transform.mapPoint(point));
            point.set(inputRect.right, inputRect.bottom);
            IndexedRect.expandToInclude(outputRect, transform.mapPoint(point));
            point.set(inputRect.left, inputRect.bottom);
            IndexedRect.expandToInclude(outputRect, transform.mapPoint(point));
            // The weight carried in index stays the same through the transform.
            expandedRects.add(new IndexedRect(outputRect, r.index));
        }
        return new RectGroup(expandedRects);
    }
}
