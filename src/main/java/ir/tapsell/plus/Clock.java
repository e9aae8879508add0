/*
 * Static date helpers: a millisecond clock read, a same-day test on two timestamps, a start-of-day
 * reset for a Calendar, yyyy-MM-dd parsing, and Persian day, month and year strings. The Persian
 * formatters all write their time into one shared static PersianCalendar before reading it back.
 * Each call therefore leaves its time on that instance, where any other code using persianCalendar
 * will see it.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.calendar.PersianCalendar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class Clock {
    public static final SimpleDateFormat englishFormat;
    /**
     * Shared by the Persian formatters below; each one sets its time first, so its state is
     * whatever the last call left.
     */
    public static final PersianCalendar persianCalendar;
    public static final SimpleDateFormat isoDateFormat;

    static {
        englishFormat = new SimpleDateFormat("", Locale.ENGLISH);
        new SimpleDateFormat("", Locale.ENGLISH);
        persianCalendar = new PersianCalendar();
        // Parses dates such as "2020-03-15", with no time part, in the default time zone.
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        new SimpleDateFormat("", Locale.ENGLISH);
    }

    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    public static String formatPersianDay(PersianCalendar calendar) {
        return calendar.getPersianDay() + " " + calendar.getPersianMonthName();
    }

    /**
     * Turns both epoch-millisecond values into local-zone Gregorian calendars and compares them by
     * calendar date, not by elapsed time, so 23:59 and 00:01 on the next day are different days.
     */
    public static boolean isSameDay(long time, long otherTime) {
        Date date = new Date(time);
        Date date2 = new Date(otherTime);
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        GregorianCalendar gregorianCalendar2 = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        gregorianCalendar2.setTime(date2);
        return isSameDayOfCalendars(gregorianCalendar, gregorianCalendar2);
    }

    /**
     * Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; all three must match.
     */
    public static boolean isSameDayOfCalendars(GregorianCalendar gregorianCalendar, GregorianCalendar gregorianCalendar2) {
        return gregorianCalendar.get(1) == gregorianCalendar2.get(1) && gregorianCalendar.get(2) == gregorianCalendar2.get(2) && gregorianCalendar.get(5) == gregorianCalendar2.get(5);
    }

    /**
     * Sets HOUR_OF_DAY, MINUTE and MILLISECOND to 0 and SECOND to 1, so the calendar lands one
     * second after local midnight; the date fields are left unchanged.
     */
    public static void resetToStartOfDay(Calendar calendar) {
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 1);
        calendar.set(14, 0);
    }

    /**
     * Returns null, after printing the stack trace, when the text does not match yyyy-MM-dd.
     */
    public static Date parseDate(String text) {
        DateFormat dateFormat = isoDateFormat;
        try {
            Date date = dateFormat.parse(text);
            // The parsed date starts at midnight; this moves it to the current hour of day, so
            // "2020-03-15" parsed at 14:40 becomes 14:00 that day.
            date.setHours(Calendar.getInstance().get(11));
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Output order is day, month name, year, separated by single spaces.
     */
    public static String formatPersianDate(long time) {
        PersianCalendar calendar = persianCalendar;
        calendar.setTimeInMillis(time);
        return calendar.getPersianDay() + " " + calendar.getPersianMonthName() + " " + calendar.getPersianYear();
    }

    public static String formatPersianDateString(long time) {
        PersianCalendar calendar = persianCalendar;
        calendar.setTimeInMillis(time);
        return calendar.getPersianDay() + " " + calendar.getPersianMonthName() + " " + calendar.getPersianYear();
    }
}
