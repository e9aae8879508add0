/*
 * Animates a result screen's score. The progress view moves to the target value over 800 ms while
 * a separate integer animator, running from 1 to maxValue, drives the percentage label through
 * ProgressTextUpdater.
 */
package com.calrirel.picodic.quiz.view;

import android.animation.ValueAnimator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class ProgressAnimationRunner implements Runnable {
    public final ResultQuizView quizView;
    public final int progress;
    public final int maxValue;

    public ProgressAnimationRunner(ResultQuizView resultQuizView, int i, int i2) {
        this.quizView = resultQuizView;
        this.progress = i;
        this.maxValue = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.quizView.progressView.setProgress(this.progress, true, 800L);
        ValueAnimator ofInt = ValueAnimator.ofInt(1, this.maxValue);
        // Uses the same 800 ms as the progress view so that the number and the bar finish
        // together.
        ofInt.setDuration(800);
        ofInt.setInterpolator(new LinearOutSlowInInterpolator());
        ofInt.addUpdateListener(new ProgressTextUpdater(this));
        ofInt.start();
    }
}
