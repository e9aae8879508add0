/*
 * Hooks word taps in the shared simple search-result list back into the search tab: the adapter
 * keeps the FragmentSearch it was built with and passes each tapped entry to its showSearchResult.
 */
package ir.tapsell.plus;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.adapter.SearchWordSimpleAdapter;
import com.calrirel.picodic.v2.FragmentSearch;

/**
 * Search results as flat word rows; a tapped word opens its meaning from the search tab.
 */
public final class CardSearchResultAdapter extends SearchWordSimpleAdapter {
    public final FragmentSearch fragment;

    public CardSearchResultAdapter(FragmentSearch fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onWordItemClick(BaseViewHolder viewHolder, DictionaryEntry item) {
        fragment.showSearchResult(item);
    }
}
