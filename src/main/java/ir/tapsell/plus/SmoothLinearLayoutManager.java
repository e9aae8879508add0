/*
 * Linear layout manager whose smoothScrollToPosition animates with a PositionSmoothScroller in
 * place of the inherited scroller. The constructor forwards the context, orientation and
 * reverse-layout flag unchanged.
 */
package ir.tapsell.plus;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SmoothLinearLayoutManager extends LinearLayoutManager {
    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        // A new scroller is built for each call, and its target must be set before
        // startSmoothScroll begins the animation.
        PositionSmoothScroller scroller = new PositionSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(i);
        startSmoothScroll(scroller);
    }

    public SmoothLinearLayoutManager(Context context, int i, boolean z) {
        super(context, i, z);
    }
}
