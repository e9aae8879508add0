/*
 * Feeds a month grid. Positions before the weekday index are blank, and each later position p maps
 * to day p minus that index, counted from today. dueCounts and dueCards are set from outside and
 * may be null or shorter than the grid; cells past their end show 0 and carry no cards.
 */
package ir.tapsell.plus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrirel.picodic.R;
import com.calrirel.picodic.calendar.PersianCalendar;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.view.DayView;

import java.util.List;

/**
 * The cells of the Leitner schedule's month (LeitnerScheduleView): the days of the current week
 * before today are blank, then one DayView a day from today on, with the number of cards due
 * that day.
 */
public final class ScheduleDaysAdapter extends BaseAdapter {
    public final PersianMonth month;
    /** Cards due per day, index = days from today (today's count holds the overdue cards too). */
    public int[] dueCounts;
    /** The due cards per day, the same index as dueCounts; a day's cell keeps them for its review. */
    public List<List<LeitnerRecord>> dueCards;

    public ScheduleDaysAdapter(PersianMonth month) {
        this.month = month;
    }

    @Override
    public int getCount() {
        // Counts the leading blanks plus daysInMonth; for example, weekday index 3 and 30 days
        // give 33 cells.
        return month.daysInMonth + month.getWeekdayIndex();
    }

    /** Days from today of a cell, negative for the blank cells before today. */
    public int dayOf(int position) {
        // With index 3, positions 0 to 2 give -3 to -1 (blank), and position 3 gives 0, which is
        // today.
        return position - month.getWeekdayIndex();
    }

    @Override
    public PersianCalendar getItem(int position) {
        int day = dayOf(position);
        return day < 0 ? null : month.dateAfterDays(day);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Blank cells are disabled, so the list ignores taps on them.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return dayOf(position) >= 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayView cell = convertView instanceof DayView ? (DayView) convertView
                : (DayView) LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_day, parent, false);
        // The records are cleared first, so a reused cell never keeps the previous day's cards,
        // blank cells included.
        cell.records.clear();
        int day = dayOf(position);
        if (day < 0) {
            // INVISIBLE, not GONE, so the blank still holds its place in the layout.
            cell.setVisibility(View.INVISIBLE);
            return cell;
        }
        cell.setVisibility(View.VISIBLE);
        cell.setTitle(Clock.formatPersianDay(getItem(position)));
        // Days past the end of the loaded array show 0 instead of reading beyond it.
        cell.setCount(dueCounts != null && day < dueCounts.length ? dueCounts[day] : 0);
        if (dueCards != null && day < dueCards.size())
            cell.records.addAll(dueCards.get(day));
        return cell;
    }
}
