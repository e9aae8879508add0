/*
 * Handles a click on one of two chapter actions of FragmentManageChapter, with the action chosen
 * by the mode given at construction.
 */
package com.calrirel.picodic.flashcard;

import android.view.View;

import ir.tapsell.plus.SelectionDialog;

public final class ChapterActionListener implements View.OnClickListener {
    public final FragmentManageChapter fragment;
    public final int mode;

    public ChapterActionListener(FragmentManageChapter fragmentManageChapter, int i) {
        this.mode = i;
        this.fragment = fragmentManageChapter;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 opens a selection dialog built from the fragment's activity and its current card
        // list. Every other mode, not only 1, falls to the default branch, which shows the current
        // chapter's cards for review through FragmentReviewWords.
        switch (this.mode) {
            case 0:
                FragmentManageChapter fragmentManageChapter = this.fragment;
                SelectionDialog.show(fragmentManageChapter.getActivity(), "دسته لایتنر را انتخاب کنید تا واژگان به جعبه لایتنر اضافه شود", new io.sentry.p(fragmentManageChapter.getActivity(), fragmentManageChapter.currentCardList, null, 13));
                return;
            default:
                FragmentManageChapter fragmentManageChapter2 = this.fragment;
                FragmentReviewWords.showCards(fragmentManageChapter2, fragmentManageChapter2.currentChapter);
                return;
        }
    }
}
