/*
 * Builds a month calendar grid for the review schedule, with week labels beside it and per-day
 * card counts supplied later. One PersianMonth, created at construction, is shared by the
 * ScheduleDaysAdapter, the week-label arithmetic and the ScheduleDayClickListener, so all three
 * refer to the same month. setMonthCardItems hands a counts array to the adapter and redraws the
 * grid.
 */
package com.calrirel.picodic.leitner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.view.calendar.MaterialCalendarGridView;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.Clock;
import ir.tapsell.plus.ScheduleDayClickListener;
import ir.tapsell.plus.PersianMonth;
import ir.tapsell.plus.ScheduleDaysAdapter;

public class LeitnerScheduleView extends RelativeLayout {

    public final ScheduleDaysAdapter calendarAdapter;
    public int[] monthCardItems;
    public final MaterialCalendarGridView calendarGrid;
    
    public LeitnerScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        View root = LayoutInflater.from(context).inflate(R.layout.view_leitner_schedule, this, true);
        this.calendarGrid = (MaterialCalendarGridView) root.findViewById(R.id.calendar);
        
        PersianMonth persianMonth = new PersianMonth();
        this.calendarAdapter = new ScheduleDaysAdapter(persianMonth);

        // The column count equals the month's days per week, so each grid row is one week.
        calendarGrid.setNumColumns(persianMonth.daysInWeek);
        this.calendarGrid.setAdapter(this.calendarAdapter);
        TextView lblFirstWeek1 = (PersianTextView) root.findViewById(R.id.lblfirstWeek1);
        TextView lblFirstWeek2 = (PersianTextView) root.findViewById(R.id.lblfirstWeek2);
        TextView lblFirstWeek3 = (PersianTextView) root.findViewById(R.id.lblfirstWeek3);
        TextView lblFirstWeek4 = (PersianTextView) root.findViewById(R.id.lblfirstWeek4);
        TextView lblFirstWeek5 = (PersianTextView) root.findViewById(R.id.lblfirstWeek5);

        // set week labels
        {
            lblFirstWeek1.setText(Clock.formatPersianDay(persianMonth.calendar));

            // Each later label is offset by a multiple of 7 minus this weekday index. For example,
            // an index of 3 puts the labels 4, 11, 18 and 25 days after the first date.
            int firstWeekday = persianMonth.getWeekdayIndex();
            
            lblFirstWeek2.setText(Clock.formatPersianDay(persianMonth.dateAfterDays(7 - firstWeekday)));
            lblFirstWeek3.setText(Clock.formatPersianDay(persianMonth.dateAfterDays(14 - firstWeekday)));
            lblFirstWeek4.setText(Clock.formatPersianDay(persianMonth.dateAfterDays(21 - firstWeekday)));
            lblFirstWeek5.setText(Clock.formatPersianDay(persianMonth.dateAfterDays(28 - firstWeekday)));
        }
        
        this.calendarGrid.setOnItemClickListener(new ScheduleDayClickListener(this, persianMonth));
        setPadding(ErrorLogger.dpToPx(8.0f), ErrorLogger.dpToPx(3.0f), ErrorLogger.dpToPx(8.0f), ErrorLogger.dpToPx(8.0f));
    }

    public void setMonthCardItems(int[] cardItems) {
        // The same array object is kept here and given to the adapter, so later changes to its
        // elements appear at the next redraw. notifyDataSetChanged asks the grid to rebuild its
        // cells now.
        this.monthCardItems = cardItems;
        this.calendarAdapter.dueCounts = cardItems;
        this.calendarAdapter.notifyDataSetChanged();
    }
}
