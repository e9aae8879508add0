/*
 * A Runnable posted by LeitnerResultView that moves the circle to the correct count and, at the
 * same time, starts an 800 ms ValueAnimator that counts the percentage text up from 1.
 */
package com.calrirel.picodic.leitner.view;

import android.animation.ValueAnimator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class ProgressAnimationTask implements Runnable {

    public final LeitnerResultView resultView;
    public final int correctCount;
    public final int percent;

    public ProgressAnimationTask(LeitnerResultView view, int count, int percent) {
        this.resultView = view;
        this.correctCount = count;
        this.percent = percent;
    }

    @Override
    public final void run() {
        this.resultView.progressView.setProgress(this.correctCount, true, 800);

        // The animator starts at 1, not 0, so with a percent of 0 it runs downward from 1 to 0.
        ValueAnimator animator = ValueAnimator.ofInt(1, this.percent);
        animator.setDuration(800);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.addUpdateListener(new ProgressTextUpdater(this));
        animator.start();
    }
}
