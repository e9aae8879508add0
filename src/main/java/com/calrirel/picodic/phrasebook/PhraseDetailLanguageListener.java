/*
 * Handles a tap in the phrase detail screen's language list. It sets the fragment's
 * bottomSheetLanguages to state 4, then switches the fragment to the language at the tapped
 * position in the fragment's own languageAdapter.
 */
package com.calrirel.picodic.phrasebook;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PhraseDetailLanguageListener implements BaseQuickAdapter.OnItemClickListener {

    public final FragmentPhraseDetail detailFragment;

    public PhraseDetailLanguageListener(FragmentPhraseDetail detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FragmentPhraseDetail fragment = this.detailFragment;
        fragment.bottomSheetLanguages.setState(4);
        fragment.changeLanguage(fragment.languageAdapter.getItem(position));
    }
}
