/*
 * Click handler built with the time picker and the preference row it edits: on click it reads the
 * hour and minute, saves them, updates the row and schedules the reminder again. owner must be a
 * ReminderTimeClickListener, because onClick casts it without a check.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.view.View;

import androidx.preference.Preference;

import com.calrirel.picodic.leitner.NotificationReceiver;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Locale;

/**
 * Positive button of the reminder time picker (kind 2): stores the chosen time as "HH:mm" in the
 * Leitner preferences, shows it as the summary and schedules the reminder again.
 */
public final class ClickRunnable implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final MaterialTimePicker picker;
    public final Preference preference;

    public ClickRunnable(Object owner, MaterialTimePicker picker, Preference preference, int kind) {
        this.owner = owner;
        this.picker = picker;
        this.preference = preference;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ReminderTimeClickListener listener = (ReminderTimeClickListener) owner;
        Context context = listener.fragment.getActivity();
        // Locale.ENGLISH keeps ASCII digits whatever the device locale, and %02d pads each part,
        // so 9:05 is stored as "09:05" and not "9:5".
        String time = String.format(Locale.ENGLISH, "%02d:%02d", picker.getHour(), picker.getMinute());
        // apply writes to disk in the background, but the new value is visible at once through the
        // same SharedPreferences.
        Settings2.getPreferences(context).edit().putString("leitner_reminder_time", time).apply();
        preference.setSummary(time);
        // Saving comes before scheduleReminder, so the preferences already hold the new time when
        // it runs.
        NotificationReceiver.scheduleReminder(context);
    }
}
