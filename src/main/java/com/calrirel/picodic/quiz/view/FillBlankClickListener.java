/*
 * Handles two kinds of click on a fill-in-the-blank quiz view, chosen by a mode number fixed at
 * construction: mode 0 plays the pronunciation hint and any other mode submits the typed answer.
 * Hints are rationed through the static hintedQuizList on FillBlankQuizView, which every instance
 * of that view shares. Up to three different quizzes can be hinted, and once a quiz is in the list
 * its sound can be replayed freely.
 */
package com.calrirel.picodic.quiz.view;

import android.text.TextUtils;
import android.view.View;

import ir.tapsell.plus.WritingQuiz;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ToastUtil;

public final class FillBlankClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 for the hint action, any other value for submitting the
     * answer.
     */
    public final int mode;
    public final FillBlankQuizView view;

    public FillBlankClickListener(FillBlankQuizView fillBlankQuizView, int i) {
        this.mode = i;
        this.view = fillBlankQuizView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FillBlankQuizView fillBlankQuizView = this.view;
                // A quiz that is already in the list replays its sound without using up another
                // hint, so repeated taps on the same quiz cost nothing.
                if (FillBlankQuizView.hintedQuizList.contains(fillBlankQuizView.getQuiz())) {
                    fillBlankQuizView.playSound(((WritingQuiz) fillBlankQuizView.getQuiz()).card);
                    return;
                } else if (FillBlankQuizView.hintedQuizList.size() == 0) {
                    fillBlankQuizView.txtHintCount.setText("2");
                    FillBlankQuizView.hintedQuizList.add((WritingQuiz) fillBlankQuizView.getQuiz());
                    fillBlankQuizView.playSound(((WritingQuiz) fillBlankQuizView.getQuiz()).card);
                    return;
                } else if (FillBlankQuizView.hintedQuizList.size() == 1) {
                    fillBlankQuizView.txtHintCount.setText("1");
                    FillBlankQuizView.hintedQuizList.add((WritingQuiz) fillBlankQuizView.getQuiz());
                    fillBlankQuizView.playSound(((WritingQuiz) fillBlankQuizView.getQuiz()).card);
                    return;
                } else if (FillBlankQuizView.hintedQuizList.size() == 2) {
                    fillBlankQuizView.txtHintCount.setText("0");
                    FillBlankQuizView.hintedQuizList.add((WritingQuiz) fillBlankQuizView.getQuiz());
                    fillBlankQuizView.playSound(((WritingQuiz) fillBlankQuizView.getQuiz()).card);
                    return;
                } else if (FillBlankQuizView.hintedQuizList.size() >= 3) {
                    ToastUtil.showToast(fillBlankQuizView.getContext(), "\u0645\u06cc\u0632\u0627\u0646 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0631\u0627\u0647\u0646\u0645\u0627 \u062a\u0645\u0627\u0645 \u0634\u062f\u0647!", 1);
                    fillBlankQuizView.btnHintPronounce.startAnimation(fillBlankQuizView.getAnimationShake());
                    return;
                } else {
                    return;
                }
            default:
                FillBlankQuizView fillBlankQuizView2 = this.view;
                // Empty input is ignored. Otherwise the keyboard is hidden before
                // checkAnswer(false) is called on the typed text.
                if (!TextUtils.isEmpty(fillBlankQuizView2.txtInput.getText())) {
                    Preconditions2.hideKeyboard(fillBlankQuizView2.getContext(), fillBlankQuizView2.txtInput);
                    fillBlankQuizView2.checkAnswer(false);
                    return;
                }
                return;
        }
    }
}
