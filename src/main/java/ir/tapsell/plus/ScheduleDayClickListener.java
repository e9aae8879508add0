/*
 * Turns a tapped day cell into a free review. It copies the cell's card ids into a CardListOptions
 * with mode 3, titles it with the day, then looks for the hosting Activity and opens
 * ActivityLeitner's review from it.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.AdapterView;

import com.calrirel.picodic.leitner.ActivityLeitner;
import com.calrirel.picodic.leitner.utils.CardListOptions;
import com.calrirel.picodic.leitner.view.DayView;
import com.calrirel.picodic.leitner.view.LeitnerScheduleView;

import java.util.ArrayList;

/**
 * A day of the Leitner schedule tapped: the cards due that day open in a free review (they stay
 * in their boxes); a day without cards does nothing.
 */
public final class ScheduleDayClickListener implements AdapterView.OnItemClickListener {
    public final LeitnerScheduleView scheduleView;
    public final PersianMonth month;

    public ScheduleDayClickListener(LeitnerScheduleView scheduleView, PersianMonth month) {
        this.scheduleView = scheduleView;
        this.month = month;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells of any other type are ignored.
        if (!(view instanceof DayView))
            return;
        DayView day = (DayView) view;
        if (day.getDataCount() < 1)
            return;
        ArrayList<Integer> ids = day.getDataIdList();
        CardListOptions options = new CardListOptions();
        options.mode = 3;
        // The boxed Integer list is unboxed into the int array that the options carry.
        options.cardIds = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++)
            options.cardIds[i] = ids.get(i);
        options.searchText = day.getTitle();
        Context context = scheduleView.getContext();
        // The view's context may be a wrapper such as a themed context, so wrappers are peeled off
        // until an Activity appears; if none is found, nothing opens.
        while (!(context instanceof Activity) && context instanceof ContextWrapper)
            context = ((ContextWrapper) context).getBaseContext();
        if (context instanceof Activity)
            ActivityLeitner.showFreeReview((Activity) context, options);
    }
}
