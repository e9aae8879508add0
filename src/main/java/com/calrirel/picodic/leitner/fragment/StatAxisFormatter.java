/*
 * Turns an x value of a stat bar chart into a Persian date string. It treats the value as a
 * 1-based bar position and reads the day timestamp stored at that position minus one in the owning
 * fragment's list2. Modes 0 and 1 read from a FragmentAddedCardsStat, and any other mode reads
 * from a FragmentReviewedCardsStat. Any failure, such as a fragment of the wrong type for its mode
 * or a position outside the list, is caught and yields an empty string.
 */
package com.calrirel.picodic.leitner.fragment;

import com.github.mikephil.charting.data.BarEntry;
import com.calrirel.BaseLayoutFragment;

import ir.tapsell.plus.Clock;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class StatAxisFormatter extends ValueFormatter {


    // 0 and 1: added cards chart, otherwise reviewed cards chart
    public final int mode;


    public final BaseLayoutFragment fragment;

    public StatAxisFormatter(BaseLayoutFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public String a(BarEntry barEntry) {

        // Modes 1 and 2 format the entry through c; mode 0 and any other mode fall back to the
        // superclass.
        switch (mode) {
            case 1:
                return c(barEntry.a);
            case 2:
                return c(barEntry.a);
        }
        return super.a(barEntry);
    }

    // bar positions are 1-based indexes into the fragment's list of day timestamps
    @Override
    public final String c(float f) {

        switch (mode) {
            case 0: {
                String time = "";


                try {

                    // The float is truncated before 1 is subtracted. For example, 3.0 gives index
                    // 2 and the third timestamp, while 0.5 gives index -1, which throws and leaves
                    // the empty string.
                    int index = (int) f - 1;
                    FragmentAddedCardsStat fragme = (FragmentAddedCardsStat) fragment;
                    long timeInteger = fragme.list2.get(index);
                    time = Clock.formatPersianDateString(timeInteger);

                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return time;
            }
            case 1: {
                String time = "";


                try {

                    int index = (int) f - 1;
                    FragmentAddedCardsStat fragme = (FragmentAddedCardsStat) fragment;
                    long timeInteger = fragme.list2.get(index);
                    time = Clock.formatPersianDateString(timeInteger);

                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return time;
            }
            default: {
                String time = "";


                try {

                    int index = (int) f - 1;
                    // This relies on FragmentReviewedCardsStat having filled list2 before the
                    // chart asks for labels; an empty list makes every position fail and return an
                    // empty string.
                    FragmentReviewedCardsStat fragme = (FragmentReviewedCardsStat) fragment;
                    long timeInteger = fragme.list2.get(index);
                    time = Clock.formatPersianDateString(timeInteger);

                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return time;
            }
        }
    }
}
