/*
 * Holds one channel at error priority, and each channel writes with Log.println under the fixed
 * tag "FA", prefixing the caller's tag: tag "Db" with message "x" logs "Db: x".
 */
package ir.tapsell.plus;

import android.util.Log;

/**
 * Log channels of the analytics service.
 */
public final class MeasurementLogger {
    public final Channel errorChannel = new Channel(Log.ERROR);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String tag, String message) {
            Log.println(priority, "FA", tag + ": " + message);
        }
    }
}
