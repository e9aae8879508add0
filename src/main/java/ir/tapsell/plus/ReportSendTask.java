/*
 * Runnable submitted for one report. It passes the payload to client.c and logs one line on
 * success. On DeliveryFailureException it calls write on client.c, and any other exception ends
 * the task silently.
 */
package ir.tapsell.plus;

import com.crashlytics.android.DeliveryFailureException;

/**
 * Sends one new crash report in the background; a failure worth retrying stores it on disk, any
 * other failure drops it.
 */
public final class ReportSendTask implements Runnable {
    public final com.crashlytics.android.c client;
    public final ReportPayload payload;
    public final CrashReport report;

    public ReportSendTask(com.crashlytics.android.c client, ReportPayload payload, CrashReport report) {
        this.client = client;
        this.payload = payload;
        this.report = report;
    }

    @Override
    public void run() {
        try {
            client.c(payload);
            AppUtil.logBugsnag("Sent 1 new error to Bugsnag");
        } catch (DeliveryFailureException e) {
            // The report field is written here, not the payload, which is why the constructor
            // takes both.
            client.c.write(report);
        } catch (Exception e) {
            // other delivery errors are ignored
        }
    }
}
