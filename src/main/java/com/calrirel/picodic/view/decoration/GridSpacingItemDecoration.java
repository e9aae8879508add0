/*
 * Works out each cell's offsets from its adapter position alone. The column is the position modulo
 * spanCount, and the horizontal spacing is split so that every cell loses the same width. The
 * start and end values are then mapped to left and right, swapped when rtl is set.
 */
package com.calrirel.picodic.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of spanCount columns. With includeEdge the outer edges
 * get the same spacing too; with rtl the columns are counted from the right.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final boolean rtl;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean rtl) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.rtl = rtl;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (NO_POSITION, -1) gets no offsets.
        if (position < 0) {
            return;
        }
        // The column is right only when every item takes a single span.
        int column = position % spanCount;
        int start;
        int end;
        if (includeEdge) {
            // With spanCount 3, spacing 30 and edges, start/end are 30/10, 20/20 and 10/30. Every
            // cell loses 40 pixels, and the gaps between cells and at both outer edges are all 30.
            start = spacing - column * spacing / spanCount;
            end = (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing, while every row gets bottom spacing, so rows
            // end up one spacing apart.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, spanCount 3 and spacing 30 give 0/20, 10/10 and 20/0: inner gaps of
            // 30, nothing at the sides, and top spacing on every row but the first.
            start = column * spacing / spanCount;
            end = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
        if (rtl) {
            outRect.right = start;
            outRect.left = end;
        } else {
            outRect.left = start;
            outRect.right = end;
        }
    }
}
