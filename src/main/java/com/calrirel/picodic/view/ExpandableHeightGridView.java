/*
 * A GridView that, once expanded is set, measures itself with room for every row and stores that
 * height in its layout params, so it can sit inside a scrolling parent at full height; otherwise
 * it measures as a normal GridView.
 */
package com.calrirel.picodic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {
    public boolean expanded;

    public ExpandableHeightGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.expanded = false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.expanded) {
            // Measure with a very large AT_MOST height so every row is laid out, then pin that height
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(16777215, Integer.MIN_VALUE));
            // Writing the measured height into the layout params keeps later layout passes at full
            // height; getLayoutParams() must be non-null here, so the view has to be attached to a
            // parent first.
            getLayoutParams().height = getMeasuredHeight();
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The flag is only read in onMeasure, so the change applies on the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public ExpandableHeightGridView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
