package com.calrirel.picodic.flashcard;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final FragmentSearchCard fragment;
    public final RecyclerView recyclerView;

    public SearchQueryListener(FragmentSearchCard fragmentSearchCard, RecyclerView recyclerView) {
        this.fragment = fragmentSearchCard;
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        // Scrolling is stopped before filtering, so a fling does not keep running while the
        // adapter's contents are replaced.
        this.recyclerView.stopScroll();
        this.fragment.cardListAdapter.getFilter().filter(str);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        // Submitting is consumed with no further action, because filtering already runs on every
        // change.
        return true;
    }
}
