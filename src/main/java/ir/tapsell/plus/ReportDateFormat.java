/*
 * Gives each thread its own SimpleDateFormat, because one instance must not be used by several
 * threads at once.
 */
package ir.tapsell.plus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ISO 8601 UTC date format of the crash reports, one instance per thread.
 */
public final class ReportDateFormat {
    /**
     * The first get() on a thread builds that thread's formatter through initialValue, and later
     * calls on the same thread reuse it.
     */
    public static final ThreadLocal<DateFormat> iso8601 = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            // Locale.US keeps the digits ASCII whatever the device language is. The literal 'Z' is
            // correct only because the zone is set to UTC on the next line, so a time of 09:30:05
            // prints as T09:30:05Z.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }
    };

    private ReportDateFormat() {
    }
}
