package com.calrirel.picodic.flashcard;

import android.view.View;

import com.calrirel.picodic.R;

import ir.tapsell.plus.DictionaryEntryLoader;

public final class OpenIdiomsListener implements View.OnClickListener {
    public final FragmentManageChapter fragment;

    public OpenIdiomsListener(FragmentManageChapter fragmentManageChapter) {
        this.fragment = fragmentManageChapter;
    }

    @Override
    public final void onClick(View view) {
        FragmentIdioms fragmentIdioms = new FragmentIdioms();
        FragmentManageChapter fragmentManageChapter = this.fragment;
        // Only the first id differs from the other open listeners. Here it is R.id.root, paired
        // with the manage chapter coordinator in both the true and the false transition.
        fragmentManageChapter.replaceFragment(fragmentIdioms, fragmentManageChapter.currentChapter, DictionaryEntryLoader.createSharedAxisZ(true, new int[]{R.id.root, R.id.coordinator_flashcard_manage_chapter}), DictionaryEntryLoader.createSharedAxisZ(false, new int[]{R.id.root, R.id.coordinator_flashcard_manage_chapter}));
    }
}
