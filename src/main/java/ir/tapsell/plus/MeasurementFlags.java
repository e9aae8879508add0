/*
 * Holds one flag, created once during class initialization from the shared context, a named key
 * and false.
 */
package ir.tapsell.plus;

public final class MeasurementFlags implements FlagHolder {
    public static final Flag updateWithAnalyticsFix;

    static {
        Flag flag = new io.sentry.c(ContextProvider.get(), false).k("measurement.collection.service.update_with_analytics_fix", false);
        updateWithAnalyticsFix = flag;
    }
}
