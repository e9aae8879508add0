package com.calrirel.picodic.vocabulary;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Loads the next page of a vocabulary's words when the list scrolls to its end, and tells the
 * adapter when every word has been loaded.
 */
public final class EntriesLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final FragmentVocabularyEntries fragment;

    public EntriesLoadMoreListener(FragmentVocabularyEntries fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        FragmentVocabularyEntries fragment = this.fragment;
        if (fragment.offset >= fragment.totalRecords) {
            fragment.entriesAdapter.loadMoreEnd();
            return;
        }
        fragment.entriesAdapter.addData(fragment.getEntries());
        fragment.entriesAdapter.loadMoreComplete();
    }
}
