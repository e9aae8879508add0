/*
 * Builds a box label for a Leitner level and a timestamp string cut to the whole minute.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class TimeUtil {
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.ENGLISH);

    public static String formatRemaining(Context context, int i) {
        // Any level at or above the configured maximum box number gets one fixed label. Lower
        // levels get the box prefix followed by the number, so 3 gives the prefix plus 3.
        if (i >= Settings2.getMaxBoxNumber(context)) {
            return "جعبه آموخته شده ها";
        }
        Locale locale = Locale.ENGLISH;
        return "جعبه " + i;
    }

    public static String currentMinuteTimestamp() {
        Calendar instance = Calendar.getInstance();
        // 13 and 14 are Calendar.SECOND and Calendar.MILLISECOND. Zeroing them turns 10:42:37.512
        // into 10:42:00.000, which the six-digit S pattern prints as 000000.
        instance.set(13, 0);
        instance.set(14, 0);
        return timestampFormat.format(instance.getTime());
    }
}
