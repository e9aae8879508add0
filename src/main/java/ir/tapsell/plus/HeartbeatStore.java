/*
 * Decides whether a heartbeat for a key counts as new today. It keeps the last recorded timestamp
 * per key in a shared-preferences file and compares calendar days.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HeartbeatStore {
    /**
     * Days are compared by formatting both times as day/month/year plus zone name in the default
     * zone. For example, 09:00 and 23:30 on one date give equal strings, so the second call
     * returns false.
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy z");
    public static HeartbeatStore instance;
    public final SharedPreferences prefs;

    public HeartbeatStore(Context applicationContext) {
        this.prefs = applicationContext.getSharedPreferences("FirebaseAppHeartBeat", 0);
        applicationContext.getSharedPreferences("FirebaseAppHeartBeatStorage", 0);
    }

    // Stores the timestamp for the key; returns false only if a timestamp of the same day was already stored.
    public final synchronized boolean recordDailyHeartbeat(String userAgent, long timestamp) {
        boolean record = false;
        if (this.prefs.contains(userAgent)) {
            Date lastDate = new Date(this.prefs.getLong(userAgent, -1));
            Date currentDate = new Date(timestamp);
            if (!dayFormat.format(lastDate).equals(dayFormat.format(currentDate))) {
                // apply writes to disk asynchronously, but the in-memory preferences see the new
                // value at once, so a repeat call later that day returns false.
                this.prefs.edit().putLong(userAgent, timestamp).apply();
                return true;
            }
        } else {
            this.prefs.edit().putLong(userAgent, timestamp).apply();
            return true;
        }
        return record;
    }
}
