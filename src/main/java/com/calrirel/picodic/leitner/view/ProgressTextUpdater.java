/*
 * Writes each integer produced by ProgressAnimationTask's animator into the result view's
 * percentage label.
 */
package com.calrirel.picodic.leitner.view;

import android.animation.ValueAnimator;

public final class ProgressTextUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressAnimationTask resultTask;

    public ProgressTextUpdater(ProgressAnimationTask task) {
        this.resultTask = task;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The value is shown with a percent sign appended; for example, 42 becomes "42%".
        this.resultTask.resultView.txtProgress.setText(String.valueOf(animation.getAnimatedValue()).concat("%"));
    }
}
