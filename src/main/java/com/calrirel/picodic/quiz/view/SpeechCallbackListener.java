package com.calrirel.picodic.quiz.view;

import androidx.fragment.app.Fragment;

import ir.tapsell.plus.rc;

import java.util.ArrayList;

/**
 * Bridges speech recognizer callbacks to the speaking quiz view: the pulse animation runs and the
 * pronounce button is disabled while listening.
 */
public final class SpeechCallbackListener implements rc {
    public final Fragment fragment;
    public final SpeakingQuizView quizView;

    public SpeechCallbackListener(SpeakingQuizView speakingQuizView, Fragment fragment) {
        this.quizView = speakingQuizView;
        this.fragment = fragment;
    }

    @Override // ir.tapsell.plus.rc
    public final void c() {
        SpeakingQuizView speakingQuizView = this.quizView;
        speakingQuizView.pulsator.d();
        speakingQuizView.btnPronounce.setEnabled(true);
    }

    @Override // ir.tapsell.plus.rc
    public final void e(ArrayList arrayList) {
        SpeakingQuizView speakingQuizView = this.quizView;
        speakingQuizView.pulsator.d();
        speakingQuizView.btnPronounce.setEnabled(true);
        // A null or empty result list only resets the UI; the answer is checked only when at least
        // one candidate word exists.
        if (arrayList != null && arrayList.size() > 0) {
            speakingQuizView.suggestedWords = arrayList;
            speakingQuizView.checkAnswer();
        }
    }

    @Override // ir.tapsell.plus.rc
    public final void f() {
        try {
            this.fragment.getFragmentManager().popBackStack();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override // ir.tapsell.plus.rc
    public final void h() {
        try {
            this.fragment.getFragmentManager().popBackStack();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override // ir.tapsell.plus.rc
    public final void onStart() {
        SpeakingQuizView speakingQuizView = this.quizView;
        speakingQuizView.pulsator.c();
        speakingQuizView.btnPronounce.setEnabled(false);
    }
}
