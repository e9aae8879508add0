package com.calrirel.picodic.vocabulary;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * Loads the next page of entries when the list scrolls near its end.
 */
public final class EntriesLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final FragmentVocabularyEntries fragment;

    public EntriesLoadMoreListener(FragmentVocabularyEntries fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        FragmentVocabularyEntries fragment = this.fragment;
        // Once offset reaches totalRecords every word is loaded, so the adapter stops asking for
        // more.
        if (fragment.offset >= fragment.totalRecords) {
            fragment.entriesAdapter.loadMoreEnd();
            return;
        }

        ArrayList arrayList = fragment.getEntries();
        fragment.entriesAdapter.addData(arrayList);
        fragment.entriesAdapter.loadMoreComplete();
    }
}
