/*
 * Draws a divider drawable under every child currently attached to a RecyclerView, inset by extra
 * left and right amounts beyond the list's own padding. The lines are painted in onDrawOver, after
 * the items. No item offsets are added, so each line covers whatever lies just below the child's
 * bottom margin.
 */
package com.calrirel.picodic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int leftPadding, rightPadding;

    public SimpleDividerItemDecoration(Context context, Drawable mDivider, int leftPadding, int rightPadding) {
        this.mDivider = mDivider;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    public SimpleDividerItemDecoration(Context context, int leftPadding, int rightPadding) {
        // This constructor loads the app's line_divider drawable instead of taking one from the
        // caller.
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Example: width 400, no list padding, insets of 16 and 16 give a line from x=16 to x=384,
        // the same for every row.
        int left = parent.getPaddingLeft() + leftPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - rightPadding;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starting below the bottom margin places the line in the gap between rows rather than
            // over the child itself.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
