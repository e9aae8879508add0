/*
 * Acts as an uncaught-exception handler that reports crashes judged Tapsell-related to a Sentry
 * endpoint through NetworkClient, then decides whether to pass the crash on. The endpoint comes
 * from the SDK configuration held by ErrorLogger. A fixed fallback endpoint and auth header are
 * used when either the URL or the auth derived from it is null. Tapsell-related crashes on any
 * thread other than the main looper thread are swallowed so the app keeps running. Other crashes
 * go to the previously installed default handler, if there is one.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.Looper;

public final class CrashReporter implements Thread.UncaughtExceptionHandler
{
    public final ChipGroupAdapter manager;
    public final Context context;
    /**
     * The handler that was installed before this one. It receives every crash this reporter does
     * not swallow and may be null.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter(final ChipGroupAdapter manager, final Context context, final Thread.UncaughtExceptionHandler defaultHandler) {
        this.manager = manager;
        this.context = context;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable t) {

        final ChipGroupAdapter manager = this.manager;

        // The classification is computed once and reused in the log line and in the
        // background-thread check below.
        final boolean causedByTapsell = ChipGroupAdapter.isTapsellCrash(t);
        SdkUtils.log(4, SdkUtils.buildTag("SentryManager"), "Uncaught exception on thread " + thread.getName() + " - Caused by Tapsell? " + (causedByTapsell ? "Yes" : "No"), null);
        if (ChipGroupAdapter.isTapsellCrash(t)) {
            // Any Throwable raised while building or sending the report is caught and logged, so a
            // reporting failure does not replace the original crash.
            try {
                String sentryURL = null;
                if (ErrorLogger.getSdkConfiguration() != null) {
                    sentryURL = ErrorLogger.getSdkConfiguration().getSentryURL();
                }
                String auth = ChipGroupAdapter.getSentryAuth(sentryURL);
                final CrashEvent event;
                // Both branches build the same ERROR-level event. They differ only in whether the
                // configured endpoint and auth or the fixed fallback pair is used.
                if (sentryURL != null && auth != null) {
                    final ClientCallback eventFactory = (ClientCallback) manager.eventFactory;

                    final EventLevel error = EventLevel.ERROR;

                    event = ClientCallback.createEvent(context, t, error);
                } else {
                    final ClientCallback eventFactory = (ClientCallback) manager.eventFactory;

                    final EventLevel error = EventLevel.ERROR;

                    event = ClientCallback.createEvent(context, t, error);
                    sentryURL = "https://YOUR_SENTRY_KEY@sentry.example/api/64/store/";
                    auth = "Sentry sentry_version=7," + "sentry_client=sentry-java/1.7.14-548f5," + "sentry_key=YOUR_SENTRY_KEY";
                }
                NetworkClient.sendSentryEvent(event, sentryURL, auth);
            }
            catch (Throwable reportError) {
                final String message = reportError.getMessage();
                SdkUtils.log(6, SdkUtils.buildTag(""), message, reportError);
            }
        }
        // Only a Tapsell-related crash off the main thread stops here. Main-thread crashes and
        // unrelated crashes continue to the previous handler.
        if (causedByTapsell && !thread.equals(Looper.getMainLooper().getThread())) {
            SdkUtils.log(4, SdkUtils.buildTag("SentryManager"), "Tapsell related crash on background thread. Application will continue", null);
            return;
        }
        // With no previous handler, a crash that reaches this point is only logged by the line
        // above, and the method returns.
        if (defaultHandler != null) {
            // Reinstalls the previous default handler before delegating, so later uncaught
            // exceptions no longer pass through this reporter.
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
            defaultHandler.uncaughtException(thread, t);
        }
    }
}
