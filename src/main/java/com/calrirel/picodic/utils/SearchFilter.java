package com.calrirel.picodic.utils;

import android.widget.Filter;

/**
 * Rebuilds the adapter's visible list from originalData using a case-insensitive substring match.
 */
public final class SearchFilter extends Filter {
    public final SearchableBaseQuickAdapter adapter;
    public final SearchableBaseQuickAdapter displayAdapter;

    public SearchFilter(SearchableBaseQuickAdapter adapter, SearchableBaseQuickAdapter searchableBaseQuickAdapter) {
        this.adapter = adapter;
        this.displayAdapter = searchableBaseQuickAdapter;
    }

    @Override
    // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        SearchableBaseQuickAdapter adapter = this.adapter;
        // mData is changed in place on the filtering thread, before publishResults runs on the UI
        // thread.
        adapter.mData.clear();
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // An empty query restores every item, while a query of only spaces trims to "" and also
        // matches everything.
        if (charSequence.length() == 0) {
            adapter.mData.addAll(adapter.originalData);
        } else {
            String lowerCase = charSequence.toString().toLowerCase().trim();
            for (Object next : adapter.originalData) {
                if (adapter.contains(next, lowerCase)) {
                    adapter.mData.add(next);
                }
            }
        }
        filterResults.values = adapter.mData;
        filterResults.count = adapter.mData.size();
        return filterResults;
    }

    @Override
    // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        this.displayAdapter.notifyDataSetChanged();
    }
}
