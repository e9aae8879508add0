/*
 * Forwards a tap in the phrasebook language list to the languages fragment. It passes showDetail
 * the language at that position in the fragment's own languageAdapter, along with the tapped view
 * and the position.
 */
package com.calrirel.picodic.phrasebook;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PhraseLanguagesItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final FragmentPhraseLanguages languagesFragment;

    public PhraseLanguagesItemClickListener(FragmentPhraseLanguages languagesFragment) {
        this.languagesFragment = languagesFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FragmentPhraseLanguages fragment = this.languagesFragment;
        fragment.showDetail(fragment.languageAdapter.getItem(position), view, position);
    }
}
