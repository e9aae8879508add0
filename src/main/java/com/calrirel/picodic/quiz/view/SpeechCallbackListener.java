/*
 * Reacts to speech-input events for a speaking quiz. onStart starts the pulse animation and
 * disables the pronounce button, while onEnd and onResults stop the pulse and enable the button
 * again. A non-empty result list is stored as suggestedWords and then graded. If speech input is
 * unavailable or permission is denied, the fragment's back stack is popped.
 */
package com.calrirel.picodic.quiz.view;

import androidx.fragment.app.Fragment;

import ir.tapsell.plus.SpeechInputListener;

import java.util.ArrayList;

public final class SpeechCallbackListener implements SpeechInputListener {
    public final Fragment fragment;
    public final SpeakingQuizView quizView;

    public SpeechCallbackListener(SpeakingQuizView speakingQuizView, Fragment fragment) {
        this.quizView = speakingQuizView;
        this.fragment = fragment;
    }

    @Override // ir.tapsell.plus.SpeechInputListener
    public final void onEnd() {
        SpeakingQuizView speakingQuizView = this.quizView;
        speakingQuizView.pulsator.stop();
        speakingQuizView.btnPronounce.setEnabled(true);
    }

    @Override // ir.tapsell.plus.SpeechInputListener
    public final void onResults(ArrayList<String> arrayList) {
        SpeakingQuizView speakingQuizView = this.quizView;
        speakingQuizView.pulsator.stop();
        speakingQuizView.btnPronounce.setEnabled(true);
        // Null or empty results only restore the UI: the quiz is not graded and suggestedWords
        // keeps its previous value.
        if (arrayList != null && arrayList.size() > 0) {
            speakingQuizView.suggestedWords = arrayList;
            speakingQuizView.checkAnswer();
        }
    }

    @Override // ir.tapsell.plus.SpeechInputListener
    public final void onNotAvailable() {
        try {
            // Any failure here, such as a null fragment manager once the fragment is detached, is
            // printed and swallowed so that the callback does not crash.
            this.fragment.getFragmentManager().popBackStack();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override // ir.tapsell.plus.SpeechInputListener
    public final void onPermissionDenied() {
        try {
            // Handled the same way as an unavailable recognizer: pop the back stack and swallow
            // any error.
            this.fragment.getFragmentManager().popBackStack();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override // ir.tapsell.plus.SpeechInputListener
    public final void onStart() {
        SpeakingQuizView speakingQuizView = this.quizView;
        speakingQuizView.pulsator.start();
        speakingQuizView.btnPronounce.setEnabled(false);
    }
}
