/*
 * A single Runnable that performs one of several unrelated actions, chosen by an integer kind
 * fixed at construction. The target field holds the object that action works on, and run casts it
 * to the type that kind expects.
 */
package ir.tapsell.plus;

import ir.tapsell.sdk.PendingAction;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                TaskScheduler scheduler = (TaskScheduler) this.target;
                // Wraps the scheduler in a new task and posts it to the scheduler's own handler,
                // so the work runs on a later handler turn.
                io.sentry.android.core.internal.gestures.c task0 = new io.sentry.android.core.internal.gestures.c(22, scheduler);
                ((TaskHandler) scheduler.handler).post(task0);
                return;
            case 1:
                ((MintegralInterstitialAdapter) this.target).showVideo();
                return;
            case 2:
                io.sentry.N0 task = (io.sentry.N0) this.target;
                // Exceptions thrown by the task are dropped here and never leave run.
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 3:
                ((MintegralRewardedAdapter) this.target).playVideo();
                return;
            default:
                PendingAction.perform((PendingAction) this.target);
                return;
        }
    }
}
