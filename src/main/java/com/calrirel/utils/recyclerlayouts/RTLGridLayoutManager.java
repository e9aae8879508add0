/*
 * Forces right-to-left column order by reporting isLayoutRTL as true, so the first item of each
 * row sits at the right edge even in a left-to-right layout.
 */
package com.calrirel.utils.recyclerlayouts;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that lays its columns out from right to left, whatever the layout direction of the
 * screen is.
 */
public class RTLGridLayoutManager extends GridLayoutManager {

    public RTLGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
