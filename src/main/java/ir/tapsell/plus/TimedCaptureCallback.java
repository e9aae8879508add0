/*
 * Adds a deadline to a camera capture callback chain: onCaptureStarted records the start time, and
 * each completed capture checks whether this callback is complete. If not, and more than
 * timeoutMillis has passed since the start, the next callback is aborted for that session.
 */
package ir.tapsell.plus;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Aborts the wrapped callback when it has not completed within {@link #timeoutMillis}
 * after capture started.
 */
public final class TimedCaptureCallback extends WrappedCaptureCallback {
    public long startTime;
    public long timeoutMillis;
    public WrappedCaptureCallback nextCallback;

    @Override
    public final CaptureCallback getNextCallback() {
        return nextCallback;
    }

    @Override
    public final void onCaptureCompleted(
            CaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);

        if (!isCompleted()) {
            // Strictly greater: with start 1000 and timeout 500, completion at 1501 aborts but
            // 1500 does not.
            if (System.currentTimeMillis() > startTime + timeoutMillis) {
                this.nextCallback.abort(session);
            }
        }
    }

    @Override
    public final void onCaptureStarted(CaptureSession session) {
        startTime = System.currentTimeMillis();
        super.onCaptureStarted(session);
    }

    public TimedCaptureCallback(int type) {
        super(type);
    }
}
