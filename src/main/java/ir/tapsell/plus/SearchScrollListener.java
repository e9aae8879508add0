/*
 * Hides the soft keyboard for the search field when the user starts dragging the result list;
 * scroll state 1 is RecyclerView.SCROLL_STATE_DRAGGING, so settling and idle changes do nothing.
 */
package ir.tapsell.plus;

import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.v2.FragmentSearch;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final FragmentSearch search;

    public SearchScrollListener(FragmentSearch fragmentSearch) {
        this.search = fragmentSearch;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (i == 1) {
            Preconditions2.hideKeyboard(this.search.getActivity(), this.search.txtSearch);
        }
    }
}
