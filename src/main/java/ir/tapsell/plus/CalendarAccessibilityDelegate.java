/*
 * Supplies the accessibility hint for the MaterialCalendar mode toggle, so screen readers hear
 * which selection mode a tap switches to.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final MaterialCalendar calendar;

    public CalendarAccessibilityDelegate(final MaterialCalendar calendar) {
        super();
        this.calendar = calendar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(
            final View view, final AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // Visibility 0 is View.VISIBLE. While the day grid shows, the hint offers the year
        // selection; otherwise it offers the day selection. The hint is recomputed on every
        // node-info request, so it follows the current mode.
        info.setHintText(
                (this.calendar.dayFrame.getVisibility() == 0)
                        ? this.calendar.getString(
                                com.google.android.material.R.string
                                        .mtrl_picker_toggle_to_year_selection)
                        : this.calendar.getString(
                                com.google.android.material.R.string
                                        .mtrl_picker_toggle_to_day_selection));
    }
}
