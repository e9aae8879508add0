/*
 * A queued task that, when run, either logs an event or fetches user properties through the
 * AnalyticsSession held by its ExecutorHub. The Bundle constructor sets kind 1 for event logging
 * and the callback constructor sets kind 0 for the property query; payload holds the Bundle or the
 * callback to match. holder.helper must be non-null when execute runs, not when the task is built.
 */
package ir.tapsell.plus;

import android.os.Bundle;

public final class MeasurementTask extends BackgroundTask2 {
    public final int kind;
    public final ExecutorHub holder;
    public final String origin;
    public final String name;
    public final Object payload;
    public final boolean includeInternal;

    public MeasurementTask(ExecutorHub holder, String origin, String name, Bundle payload,
                        boolean includeInternal) {
        super(holder, true);
        kind = 1;
        this.holder = holder;
        this.origin = origin;
        this.name = name;
        this.payload = payload;
        this.includeInternal = includeInternal;
    }

    public MeasurementTask(ExecutorHub holder, String origin, String name,
                        boolean includeInternal, ResultCallback3 callback) {
        super(holder, true);
        kind = 0;
        this.holder = holder;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.payload = callback;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                AnalyticsSession session = holder.helper;
                Preconditions2.checkNotNull(session);
                session.getUserProperties(origin, name, includeInternal,
                        (ResultCallback3) payload);
                break;
            }
            // Any kind other than 0 logs the event and passes the timestamp field inherited from
            // the base task, not the time of this run.
            default: {
                long timestamp = this.timestamp;
                AnalyticsSession session = holder.helper;
                Preconditions2.checkNotNull(session);
                session.logEvent(origin, name, (Bundle) payload, includeInternal, true,
                        timestamp);
                break;
            }
        }
    }

    /**
     * On cancel only a property query answers its callback, with null, so the waiting caller still
     * gets a result; a cancelled event log is dropped without notice.
     */
    @Override
    public void cancel() {
        switch (kind) {
            case 0:
                ((ResultCallback3) payload).onResult(null);
                break;
        }
    }
}
