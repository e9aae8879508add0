/*
 * Runnable that flushes stored report files through a ReportStore, then records that the launch
 * flush finished.
 */
package ir.tapsell.plus;

import java.io.File;
import java.util.List;

/**
 * Sends the crash reports stored by the last launch, then lets the client's start continue.
 */
public final class LaunchReportsTask implements Runnable {
    public final ReportStore store;
    public final List<File> reports;

    public LaunchReportsTask(ReportStore store, List<File> reports) {
        this.store = store;
        this.reports = reports;
    }

    @Override
    public void run() {
        store.flushReports(reports);
        // Set only after flushReports returns; if it throws, the flag stays false.
        store.launchFlushDone = true;
    }
}
