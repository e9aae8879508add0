/*
 * Routes clicks to one of three static SearchView methods, chosen by the type fixed at
 * construction.
 */
package ir.tapsell.plus;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int type;
    public final SearchView viewRef;

    public SearchViewClickListener(SearchView searchView, int i) {
        this.type = i;
        this.viewRef = searchView;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 calls j, type 1 calls f and any other value calls a, each with the stored
        // SearchView and the clicked view.
        switch (this.type) {
            case 0:
                SearchView.j(this.viewRef, view);
                return;
            case 1:
                SearchView.f(this.viewRef, view);
                return;
            default:
                SearchView.a(this.viewRef, view);
                return;
        }
    }
}
