/*
 * Writes each value produced by the runner's animator into the result view's progress label with a
 * percent sign appended, so an animated value of 57 shows as 57%.
 */
package com.calrirel.picodic.quiz.view;

import android.animation.ValueAnimator;

public final class ProgressTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressAnimationRunner owner;

    public ProgressTextUpdater(ProgressAnimationRunner progressAnimationRunner) {
        this.owner = progressAnimationRunner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.owner.quizView.txtProgress.setText(String.valueOf(valueAnimator.getAnimatedValue()).concat("%"));
    }
}
