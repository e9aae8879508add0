/*
 * Builds three parts once in onCreate: a row of box counts from getBoxStatistics, a month of due
 * counts from dueCardsByDay, and a tab bar whose selection swaps the page fragment through
 * showPage. dueCardsByDay is static and needs only an activity, so other screens can bucket cards
 * the same way. The schedule view receives both the card lists of each day and their sizes.
 */
package com.calrirel.picodic.leitner;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.fragment.FragmentAddedCardsStat;
import com.calrirel.picodic.leitner.fragment.FragmentGeneralStat;
import com.calrirel.picodic.leitner.fragment.FragmentReviewedCardsStat;
import com.calrirel.picodic.leitner.utils.CardListOptions;
import com.calrirel.picodic.leitner.view.BoxView;
import com.calrirel.picodic.leitner.view.LeitnerScheduleView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ir.tapsell.plus.BoxCount;
import ir.tapsell.plus.BoxStatistics;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.Settings2;

/**
 * The Leitner statistics (from the Leitner tab's menu): the cards in each box, the cards due on
 * each day of the coming month, and the tabs of the general figures, the cards added per day and
 * the answers given per day.
 */
public class ActivityLeitnerStat extends BaseActivity {
    public LeitnerScheduleView scheduleView;
    public TabLayout tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leitner_stat);
        setToolbar(R.id.toolbar);
        ServiceInitializer.setLightStatusBar(this);
        setTitle(getString(R.string.leitner_stat_title));

        LinearLayout boxes = findViewById(R.id.lytBoxes);
        for (BoxStatistics stat : LeitnerUtils.getBoxStatistics(this)) {
            BoxView box = new BoxView(this, null);
            box.setContent(new BoxCount(stat.boxNumber, stat.count));
            // Width 0 with weight 1 gives every box an equal share of the row.
            boxes.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }

        scheduleView = findViewById(R.id.scheduleView);
        // The length of the view's month sets how many days ahead are bucketed, counted from today
        // rather than from the first of the month.
        List<List<LeitnerRecord>> due = dueCardsByDay(this, scheduleView.calendarAdapter.month.daysInMonth);
        int[] counts = new int[due.size()];
        for (int i = 0; i < counts.length; i++)
            counts[i] = due.get(i).size();
        scheduleView.calendarAdapter.dueCards = due;
        scheduleView.setMonthCardItems(counts);

        tabs = findViewById(R.id.tablayout);
        tabs.addTab(tabs.newTab().setText(R.string.leitner_stat_general));
        tabs.addTab(tabs.newTab().setText(R.string.leitner_stat_added_chart));
        tabs.addTab(tabs.newTab().setText(R.string.leitner_stat_reviewed_chart));
        // Only selection acts; reselecting a tab leaves its page as it is.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab was selected when it was added, before this listener existed, so its page
        // is shown here directly.
        showPage(0);
    }

    /** Shows the general figures (0), the cards added per day (1) or the answers per day (2). */
    final void showPage(int position) {
        // Any position other than 0 or 1 gives the answers page.
        Fragment page = position == 0 ? new FragmentGeneralStat()
                : position == 1 ? new FragmentAddedCardsStat() : new FragmentReviewedCardsStat();
        // replace keeps one page in the container; commitNow applies it at once, which is allowed
        // because nothing goes on the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.statContainer, page).commitNow();
    }

    /**
     * The cards waiting in the boxes, by the day they come up for review: index 0 is today (with
     * the cards already due), index i is i days from today, up to days - 1.
     */
    public static List<List<LeitnerRecord>> dueCardsByDay(FragmentActivity activity, int days) {
        List<List<LeitnerRecord>> byDay = new ArrayList<>(days);
        // Every day gets an empty list first, so each index exists even on days without cards.
        for (int i = 0; i < days; i++)
            byDay.add(new ArrayList<>());
        CardListOptions all = new CardListOptions();
        all.mode = 4;
        // Today and each due date are both moved to local midnight, so the time within a day does
        // not matter.
        long today = startOfDay(System.currentTimeMillis());
        int learnedBox = Settings2.getMaxBoxNumber(activity);
        for (LeitnerRecord record : LeitnerUtils.getCardList(activity, all)) {
            // Cards without a next date, and cards at or past the max box, are left out.
            if (record.nextLearnDate == null || record.boxNumber >= learnedBox)
                continue;
            // Midnight to midnight is a whole number of days, except across a daylight-saving
            // change, where rounding absorbs the hour. A card due tomorrow at 15:00 gives 86400000
            // ms, so day 1. An overdue card gives a negative day, which is clamped to 0 below.
            long day = Math.round((double) (startOfDay(record.nextLearnDate.getTime()) - today) / TimeUnit.DAYS.toMillis(1));
            // Cards due on or after day `days` fall outside the range and are dropped.
            if (day < days)
                byDay.get((int) Math.max(0, day)).add(record);
        }
        return byDay;
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
