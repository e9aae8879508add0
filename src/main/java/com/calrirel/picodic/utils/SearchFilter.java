/*
 * Filters a SearchableBaseQuickAdapter's full item list by a text query and swaps the matches into
 * its visible data. performFiltering reads adapter.originalData and matches each item through
 * adapter.contains. publishResults then replaces adapter.mData and notifies displayAdapter, which
 * the adapter sets to itself.
 */
package com.calrirel.picodic.utils;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;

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
        // Matches are collected into a new list on the filtering thread; mData is replaced in
        // publishResults on the UI thread.
        ArrayList<Object> matches = new ArrayList<>();
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // An empty query keeps every item. The trim happens after this length check, so a query of
        // only spaces becomes "". Because every string contains "", all items match then as well.
        if (charSequence.length() == 0) {
            matches.addAll(adapter.originalData);
        } else {
            // The query is lowercased and trimmed, while contains lowercases each item's toString.
            // For example, " Cat " becomes "cat" and matches an item "Black Cat".
            String lowerCase = charSequence.toString().toLowerCase().trim();
            for (Object next : adapter.originalData) {
                if (adapter.contains(next, lowerCase)) {
                    matches.add(next);
                }
            }
        }
        filterResults.values = matches;
        filterResults.count = matches.size();
        return filterResults;
    }

    @Override
    // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // mData is cleared and refilled in place rather than reassigned, so the adapter keeps the
        // same list object.
        this.adapter.mData.clear();
        this.adapter.mData.addAll((Collection) filterResults.values);
        this.displayAdapter.notifyDataSetChanged();
    }
}
