package com.calrirel.picodic.flashcard;

import android.view.View;

import com.calrirel.picodic.R;

import ir.tapsell.plus.DictionaryEntryLoader;

public final class OpenFlashCardListener implements View.OnClickListener {
    public final FragmentManageChapter fragment;

    public OpenFlashCardListener(FragmentManageChapter fragmentManageChapter) {
        this.fragment = fragmentManageChapter;
    }

    @Override
    public final void onClick(View view) {
        FragmentFlashCard fragmentFlashCard = new FragmentFlashCard();
        FragmentManageChapter fragmentManageChapter = this.fragment;
        // The two transitions differ only in their boolean flag. Both name the same pair of ids:
        // the flash card coordinator and the manage chapter coordinator.
        fragmentManageChapter.replaceFragment(fragmentFlashCard, fragmentManageChapter.currentChapter, DictionaryEntryLoader.createSharedAxisZ(true, new int[]{R.id.coordinator_flashcard, R.id.coordinator_flashcard_manage_chapter}), DictionaryEntryLoader.createSharedAxisZ(false, new int[]{R.id.coordinator_flashcard, R.id.coordinator_flashcard_manage_chapter}));
    }
}
