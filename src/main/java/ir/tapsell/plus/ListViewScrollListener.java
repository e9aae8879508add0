/*
 * Scroll listener holding an EnhancedListView. Scroll positions are ignored, and a state change
 * only calls getClass on the held view, which throws NullPointerException when that view is null.
 */
package ir.tapsell.plus;

import android.widget.AbsListView;

import com.calrirel.picodic.view.EnhancedListView;

public final class ListViewScrollListener implements AbsListView.OnScrollListener {

    public final EnhancedListView listView;

    public ListViewScrollListener(EnhancedListView enhancedListView) {
        this.listView = enhancedListView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        this.listView.getClass();
    }
}
