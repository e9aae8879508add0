/*
 * Handles a tap in the language grid of FragmentPhraseCategory. It collapses that fragment's
 * bottom sheet, takes the AppLanguage at the tapped position from its languageAdapter and passes
 * it to changeLanguage, which stores the language and updates the header.
 */
package com.calrirel.picodic.phrasebook;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import ir.tapsell.plus.AppLanguage;


public final class LanguageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FragmentPhraseCategory category;


    public LanguageItemClickListener(FragmentPhraseCategory category) {

        this.category = category;
    }


    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        FragmentPhraseCategory fragment = this.category;
                fragment.bottomSheetLanguages.setState(BottomSheetBehavior.STATE_COLLAPSED);
                AppLanguage appLanguage = fragment.languageAdapter.getItem(position);

                fragment.changeLanguage(appLanguage);


    }
}
