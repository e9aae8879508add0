/*
 * Updates the percentage label of the task's TimelineView on each animation frame.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;

import com.calrirel.picodic.flashcard.ProgressAnimationTask;
import com.calrirel.picodic.flashcard.TimelineView;

import java.util.Locale;

/**
 * Writes the animated percentage into the label of the TimelineView that the task animates.
 */
public final class TimelineProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressAnimationTask task;

    public TimelineProgressUpdater(ProgressAnimationTask task) {
        this.task = task;
    }

    /**
     * The animator must give Integer values; Locale.ENGLISH keeps Latin digits, so 42 shows as
     * "42%" in any device locale.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ((TimelineView) task.view).txtProgress.setText(String.format(Locale.ENGLISH, "%d%%", (Integer) animator.getAnimatedValue()));
    }
}
