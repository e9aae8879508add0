/*
 * Filters ActivitySearchHistory's history adapter as the query text changes. Returning true from
 * submit marks it handled, so SearchView takes no default action.
 */
package com.calrirel.picodic;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ActivitySearchHistory activity;

    public SearchQueryListener(ActivitySearchHistory activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        this.activity.historyAdapter.getFilter().filter(query);
        return true;
    }
}
