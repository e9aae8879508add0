/*
 * Extends GregorianCalendar with getters that convert its current date to the Persian calendar on
 * every call. toPersian counts days from a fixed point and splits them into 33-year and 4-year
 * cycles to find the year. It then lays out six 31-day months followed by 30-day ones. Date
 * arithmetic stays Gregorian.
 */
package com.calrirel.picodic.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A GregorianCalendar that also reports its date in the Persian (Jalali) calendar. Persian months
 * are numbered from 1.
 */
public class PersianCalendar extends GregorianCalendar {

    /**
     * Indexed by month minus 1, so getPersianMonthName relies on months running from 1 to 12.
     */
    public static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    public PersianCalendar() {
        super();
    }

    public PersianCalendar(long millis) {
        // super() starts at the current time, which setTimeInMillis then replaces.
        super();
        setTimeInMillis(millis);
    }

    /**
     * Converts the Gregorian date held by this calendar to {year, month (1-12), day}.
     */
    private int[] toPersian() {
        // The fields are read in this calendar's time zone, so the Persian date follows that zone.
        int gy = get(Calendar.YEAR);
        int gm = get(Calendar.MONTH) + 1;
        int gd = get(Calendar.DAY_OF_MONTH);
        // Days before each Gregorian month in a common year; a leap day is counted through gy2.
        int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        // From March on, the next year is used in the leap-year counts, so the current year's 29
        // February is counted once February is past.
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        long days = 355666 + (365L * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400) + gd + gdm[gm - 1];
        // 12053 days make one 33-year cycle. Example: 20 March 2024 gives days = 1094997; 90
        // cycles give jy = 1375, leaving 10227 days; six 4-year groups give 1399, leaving 1461;
        // the branch below adds 4, giving 1403 with days = 0, which is 1 Farvardin 1403.
        long jy = -1595 + (33 * (days / 12053));
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        // In each 4-year group the first year has 366 days and the others 365.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        // 186 days fill the first six 31-day months; from day 186 on, months have 30 days.
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm, jd};
    }

    public int getPersianYear() {
        // Each getter repeats the whole conversion.
        return toPersian()[0];
    }

    public int getPersianMonth() {
        return toPersian()[1];
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    public String getPersianMonthName() {
        return MONTH_NAMES[getPersianMonth() - 1];
    }

    /**
     * Adds to a field; days (Calendar.DAY_OF_MONTH/DATE) move the same in both calendars.
     */
    public void addPersianDate(int field, int amount) {
        // A month or year passed here moves by Gregorian lengths, not Persian ones.
        add(field, amount);
    }
}
