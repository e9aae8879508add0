/*
 * Timer whose state is all public. Callers set startTime and the flags themselves, and post or
 * remove ticker on the main-thread handler.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

/**
 * Measures active time: elapsedTime grows only while started and not paused. The ticker keeps
 * elapsedTime current every 100 ms while it is posted on the handler.
 */
public final class Stopwatch {
    public long startTime;
    public long elapsedTime;
    public boolean isStarted;
    public boolean isPaused;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateElapsed(System.currentTimeMillis());
            // The ticker reposts itself, so it keeps running until something removes it from the
            // handler.
            handler.postDelayed(this, 100L);
        }
    };

    /**
     * Adds the time since startTime to elapsedTime and moves startTime to now.
     */
    public void updateElapsed(long now) {
        // Example: startTime 1000 and now 1250 add 250 ms and move startTime to 1250, so no
        // interval is counted twice.
        elapsedTime += now - startTime;
        startTime = now;
    }
}
