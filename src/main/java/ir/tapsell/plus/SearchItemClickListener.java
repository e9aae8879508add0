/*
 * Copies the tapped suggestion into the search field and hides the suggestion card.
 */
package ir.tapsell.plus;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrirel.picodic.v2.FragmentSearch;

public final class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final FragmentSearch fragment;

    public SearchItemClickListener(FragmentSearch fragmentSearch) {
        this.fragment = fragmentSearch;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FragmentSearch f = this.fragment;
        // Suggestions are switched off before the text is set, so anything reacting to the text
        // change sees them disabled.
        f.enableSuggestion = false;
        f.txtSearch.setText((CharSequence) f.suggestionsAdapter.getItem(i));
        f.cardSuggestion.setVisibility(View.GONE);
    }
}
