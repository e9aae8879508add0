/*
 * A mutable progress record for a zip operation, holding state, result, error, bytes done and
 * total bytes; addWorkDone keeps percentDone in step with the bytes.
 */
package ir.tapsell.plus;

import net.lingala.zip4j.progress.ProgressMonitor$Result;
import net.lingala.zip4j.progress.ProgressMonitor$State;

public final class ZipProgress {
    public ProgressMonitor$State state;
    public Exception exception;
    public long workDone;
    public long totalBytes;
    public ProgressMonitor$Result result;
    public int percentDone;

    public final void addWorkDone(long amount) {
        long done = this.workDone + amount;
        this.workDone = done;
        long total = this.totalBytes;
        // The percentage is recomputed only when the total is positive, so with a total of 0 it
        // keeps its old value; for example, 150 of 200 gives 75, and 250 of 200 is capped at 100.
        if (total > 0) {
            int percent = (int) ((100 * done) / total);
            this.percentDone = percent;
            if (percent > 100) {
                this.percentDone = 100;
            }
        }
    }
}
