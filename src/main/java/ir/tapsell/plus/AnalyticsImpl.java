/*
 * Pairs a context with a measurement service; service is not final, so it can be set once the
 * service is running.
 */
package ir.tapsell.plus;

import android.content.Context;

/**
 * An analytics front for one context; events go to Firebase Analytics. service is null until the
 * analytics service is running.
 */
public final class AnalyticsImpl {
    public final Context context;
    public MeasurementService service;

    public AnalyticsImpl(Context context, MeasurementService service) {
        this.context = context;
        this.service = service;
    }
}
