/*
 * Runs one of two deferred actions on a target with a time value, chosen by kind. Kind 0 treats
 * the target as a RetryTarget and dispatches the time. Any other kind treats it as a
 * ScheduledHolder, schedules the time on its host's scheduler, then clears its pending field. The
 * target must match the kind, or the cast throws ClassCastException.
 */
package ir.tapsell.plus;

public final class ScheduledRunnable implements Runnable {
    public final int kind;
    public final ScheduleTarget target;
    public final long time;

    public ScheduledRunnable(ScheduleTarget target, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final ScheduleTarget robustScheduler = this.target;
                final long l2 = this.time;
                final RetryTarget retryTarget = (RetryTarget) robustScheduler;
                retryTarget.dispatch(l2);
                return;
            default:
                final ScheduleTarget robustScheduler2 = this.target;
                final long l = this.time;
                final ScheduledHolder jobSchedulerHelper = (ScheduledHolder) robustScheduler2;
                ((SchedulerHost) jobSchedulerHelper.host).getScheduler().schedule(l);
                jobSchedulerHelper.pending = null;
                return;
        }
    }
}
