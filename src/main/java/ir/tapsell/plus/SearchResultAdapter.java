/*
 * Search-word adapter bound to a FragmentSearch: tapping a word item passes its DictionaryEntry to
 * the fragment's showSearchResult. The constructor forwards the view and flag to the base adapter,
 * with false as a fixed third argument.
 */
package ir.tapsell.plus;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.adapter.SearchWordExpandableAdapter;
import com.calrirel.picodic.v2.FragmentSearch;

public final class SearchResultAdapter extends SearchWordExpandableAdapter {
    public final FragmentSearch search;

    public SearchResultAdapter(FragmentSearch fragmentSearch, View view, boolean z) {
        super(view, z, false);
        this.search = fragmentSearch;
    }

    @Override
    public final void onWordItemClick(BaseViewHolder baseViewHolder, DictionaryEntry dictionaryEntry) {
        this.search.showSearchResult(dictionaryEntry);
    }
}
