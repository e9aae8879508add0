/*
 * Handles two clicks on a speaking quiz view, chosen by a mode fixed at construction: mode 0
 * starts speech recognition and any other value plays the pronunciation hint. The hint branch
 * rations hints through SpeakingQuizView's static hintedQuizList, which allows three distinct
 * quizzes and replays sound for free on any quiz already listed.
 */
package com.calrirel.picodic.quiz.view;

import android.view.View;

import ir.tapsell.plus.SpeakingQuiz;
import ir.tapsell.plus.ToastUtil;

public final class SpeakingClickListener implements View.OnClickListener {
    /**
     * 0 means the recording action, and any other value means the hint action.
     */
    public final int mode;
    public final SpeakingQuizView quizView;

    public SpeakingClickListener(SpeakingQuizView speakingQuizView, int i) {
        this.mode = i;
        this.quizView = speakingQuizView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.quizView.speechRecognizer.startListening();
                return;
            default:
                SpeakingQuizView speakingQuizView = this.quizView;
                // Replaying the hint for a quiz that is already in the list spends nothing, and
                // the count label is left unchanged.
                if (SpeakingQuizView.hintedQuizList.contains(speakingQuizView.getQuiz())) {
                    speakingQuizView.playSound(((SpeakingQuiz) speakingQuizView.getQuiz()).card);
                    return;
                } else if (SpeakingQuizView.hintedQuizList.size() == 0) {
                    speakingQuizView.txtHintCount.setText("2");
                    SpeakingQuizView.hintedQuizList.add((SpeakingQuiz) speakingQuizView.getQuiz());
                    speakingQuizView.playSound(((SpeakingQuiz) speakingQuizView.getQuiz()).card);
                    return;
                } else if (SpeakingQuizView.hintedQuizList.size() == 1) {
                    speakingQuizView.txtHintCount.setText("1");
                    SpeakingQuizView.hintedQuizList.add((SpeakingQuiz) speakingQuizView.getQuiz());
                    speakingQuizView.playSound(((SpeakingQuiz) speakingQuizView.getQuiz()).card);
                    return;
                } else if (SpeakingQuizView.hintedQuizList.size() == 2) {
                    speakingQuizView.txtHintCount.setText("0");
                    SpeakingQuizView.hintedQuizList.add((SpeakingQuiz) speakingQuizView.getQuiz());
                    speakingQuizView.playSound(((SpeakingQuiz) speakingQuizView.getQuiz()).card);
                    return;
                } else if (SpeakingQuizView.hintedQuizList.size() >= 3) {
                    ToastUtil.showToast(speakingQuizView.getContext(), "\u0645\u06cc\u0632\u0627\u0646 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0631\u0627\u0647\u0646\u0645\u0627 \u062a\u0645\u0627\u0645 \u0634\u062f\u0647!", 1);
                    speakingQuizView.btnPronounce.startAnimation(speakingQuizView.getAnimationShake());
                    return;
                } else {
                    return;
                }
        }
    }
}
