package com.calrirel.picodic.flashcard;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ir.tapsell.plus.ExamTypeItem;

public final class ExamItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FragmentManageChapter fragment;

    public ExamItemClickListener(FragmentManageChapter fragmentManageChapter) {
        this.fragment = fragmentManageChapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The item and card list are read from the fragment at click time, so any changes made
        // after this listener was created are used.
        FragmentManageChapter fragmentManageChapter = this.fragment;
        // The adapter item must be of type ExamTypeItem, or this cast throws.
        fragmentManageChapter.showQuiz(view, (ExamTypeItem) fragmentManageChapter.examsAdapter.getItem(i), fragmentManageChapter.currentCardList);
    }
}
