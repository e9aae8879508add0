/*
 * Result-list adapter for the single-dictionary search. Tapping a word hides the keyboard, saves
 * the entry to word history and opens the meaning screen for that entry, in that order.
 */
package com.calrirel.picodic;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.adapter.SearchWordSimpleAdapter;

import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ServiceInitializer;

public final class SearchWordClickAdapter extends SearchWordSimpleAdapter {

    @NonNull
    public final ActivitySingleDictionarySearch activity;

    public SearchWordClickAdapter(@NonNull ActivitySingleDictionarySearch activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onWordItemClick(@NonNull BaseViewHolder item, @NonNull DictionaryEntry entry) {
        ActivitySingleDictionarySearch activity = this.activity;
        Preconditions2.hideKeyboard(activity, activity.txtSearch);
        ServiceInitializer.saveWordHistory(activity, entry);
        ActivityWordMean.show(activity, entry);
    }
}
