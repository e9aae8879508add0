/*
 * Mutable holder that the senders pass to client.c; ReportStore fills only file.
 */
package ir.tapsell.plus;

import java.io.File;

/**
 * What the crash client sends: a new report, or (report null) a report file stored earlier.
 */
public final class ReportPayload {
    public File file;
    public CrashReport report;
}
