package com.calrirel.picodic.leitner.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;

import com.calrirel.picodic.view.ExpandableHeightGridView;

import ir.tapsell.plus.SentinelHolder;
import ir.tapsell.plus.ScheduleDaysAdapter;

public class MaterialCalendarGridView extends ExpandableHeightGridView {

    public MaterialCalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Clears the flag before setExpanded(true) so the grid always ends up expanded to its full
        // height rather than scrolling.
        this.expanded = false;
        SentinelHolder.toUtcCalendar(null);
        setScrollContainer(false);
        setExpanded(true);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes the adapter on attach so cells show current data when the grid is re-shown.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setSelection(int position) {
        // Positions before getAdapter().month.getWeekdayIndex() are clamped up to that index, so selection never
        // lands ahead of it.
        if (position < getAdapter().month.getWeekdayIndex()) {
            super.setSelection(getAdapter().month.getWeekdayIndex());
        } else {
            super.setSelection(position);
        }
    }

    @Override
    public final void setAdapter(ListAdapter adapter) {
        // Only an ScheduleDaysAdapter adapter is accepted, so the cast in getAdapter and the lookup in setSelection
        // can rely on it; any other adapter fails here with IllegalArgumentException.
        if (!(adapter instanceof ScheduleDaysAdapter)) {
            throw new IllegalArgumentException(String.format("%1$s must have its Adapter " +
                            "set to a %2$s",
                    MaterialCalendarGridView.class.getCanonicalName(),
                    ScheduleDaysAdapter.class.getCanonicalName()));
        }
        super.setAdapter(adapter);
    }

    @NonNull
    @Override
    public ScheduleDaysAdapter getAdapter() {
        return (ScheduleDaysAdapter) super.getAdapter();
    }
}
