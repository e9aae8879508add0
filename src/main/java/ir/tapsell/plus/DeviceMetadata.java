/*
 * Plain holder of device values for crash reports; only getTotalMemory computes anything.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Device facts the crash client reads once and adds to every report.
 */
public final class DeviceMetadata {
    public String screenResolution;
    public Context context;
    public DisplayMetrics displayMetrics;
    public Float screenDensity;
    public String locale;
    public String[] cpuAbi;

    /**
     * The memory the app's runtime may use, in bytes (the total heap when it has no limit).
     */
    public static long getTotalMemory() {
        Runtime runtime = Runtime.getRuntime();
        // maxMemory returns Long.MAX_VALUE when the runtime sets no limit, so the current heap
        // size is used instead; a 256 MB limit, for example, returns 268435456.
        return runtime.maxMemory() != Long.MAX_VALUE ? runtime.maxMemory() : runtime.totalMemory();
    }
}
