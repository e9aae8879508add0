package com.calrirel.picodic.flashcard;

import android.view.View;

import com.calrirel.picodic.R;

import ir.tapsell.plus.DictionaryEntryLoader;

public final class OpenReadingListener implements View.OnClickListener {
    public final FragmentManageChapter fragment;

    public OpenReadingListener(FragmentManageChapter fragmentManageChapter) {
        this.fragment = fragmentManageChapter;
    }

    @Override
    public final void onClick(View view) {
        FragmentReading fragmentReading = new FragmentReading();
        FragmentManageChapter fragmentManageChapter = this.fragment;
        // The transitions differ only in the boolean flag. Both use the reading coordinator id
        // together with the manage chapter coordinator id.
        fragmentManageChapter.replaceFragment(fragmentReading, fragmentManageChapter.currentChapter, DictionaryEntryLoader.createSharedAxisZ(true, new int[]{R.id.coordinator_flashcard_reading, R.id.coordinator_flashcard_manage_chapter}), DictionaryEntryLoader.createSharedAxisZ(false, new int[]{R.id.coordinator_flashcard_reading, R.id.coordinator_flashcard_manage_chapter}));
    }
}
