/*
 * Forwards a tap on a choice-list item to the smart multiple-choice view: the tapped adapter
 * position becomes selectedPosition, and then the answer is checked.
 */
package com.calrirel.picodic.quiz.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SmartChoiceItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SmartMultiChoiceTextQuizView quizView;

    public SmartChoiceItemClickListener(SmartMultiChoiceTextQuizView smartMultiChoiceTextQuizView) {
        this.quizView = smartMultiChoiceTextQuizView;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SmartMultiChoiceTextQuizView smartMultiChoiceTextQuizView = this.quizView;
        // Taps are dropped while isActive is false. selectedPosition is set before checkAnswer is
        // called, so the check runs with the position just tapped.
        if (smartMultiChoiceTextQuizView.isActive) {
            smartMultiChoiceTextQuizView.selectedPosition = i;
            smartMultiChoiceTextQuizView.checkAnswer();
        }
    }
}
