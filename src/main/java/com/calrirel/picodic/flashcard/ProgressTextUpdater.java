/*
 * Writes each animated integer into a progress card's percentage text, reaching the card through
 * the task that created it.
 */
package com.calrirel.picodic.flashcard;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.util.Locale;

public final class ProgressTextUpdater implements ValueAnimator.AnimatorUpdateListener
{

    public final ProgressAnimationTask task;

    public ProgressTextUpdater(ProgressAnimationTask task)
    {
        this.task = task;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        TextView txtProgress = ((ProgressCardView)task.view).txtProgress;
        // The %d%% pattern turns 42 into "42%"; Locale.ENGLISH keeps ASCII digits whatever the
        // device locale.
        txtProgress.setText(String.format(Locale.ENGLISH, "%d%%", new Object[] {
            (Integer)animator.getAnimatedValue()
        }));
    }
}
