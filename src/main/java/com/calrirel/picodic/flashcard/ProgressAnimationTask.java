/*
 * Animates a progress view to a target value and, alongside it, starts an integer animation
 * through AppDbUtils.animateInt. The constructor fixes the view, target and tick count. run picks
 * the view class from viewType and passes that view's own duration both to its progress bar and to
 * animateInt, together with an update listener that holds this task.
 */
package com.calrirel.picodic.flashcard;

import android.view.ViewGroup;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.TimelineProgressUpdater;

public final class ProgressAnimationTask implements Runnable
{

    public final int viewType;
    public final ViewGroup view;
    public final int progress;
    public final int ticks;

    public ProgressAnimationTask(ViewGroup viewgroup, int progress, int ticks, int viewType)
    {
        this.viewType = viewType;
        view = viewgroup;
        this.progress = progress;
        this.ticks = ticks;
    }

    @Override
    public final void run()
    {
        // viewType 0 means the view is a ProgressCardView; every other value is cast to
        // TimelineView, so a mismatched view throws ClassCastException.
        switch(viewType)
        {
        case 0:
            ProgressCardView cardView = (ProgressCardView)view;
            cardView.progressView.setProgress(progress, true, cardView.duration);
            int cardDuration = cardView.duration;
            ProgressTextUpdater textUpdater = new ProgressTextUpdater(this);
            AppDbUtils.animateInt(cardDuration, ticks, textUpdater);
            break;

        default:
            TimelineView timelineView = (TimelineView)view;
            timelineView.progressView.setProgress(progress, true, timelineView.duration);
            int timelineDuration = timelineView.duration;
            TimelineProgressUpdater listener = new TimelineProgressUpdater(this);
            AppDbUtils.animateInt(timelineDuration, ticks, listener);
            break;
        }
    }
}
