/*
 * Opens a 24-hour time picker when the reminder-time preference is clicked, preset from the stored
 * hour:minute string under leitner_reminder_time, which defaults to 10:00. A ClickRunnable built
 * from this listener, the picker, the preference and the number 2 is registered for the picker's
 * positive button.
 */
package ir.tapsell.plus;

import androidx.preference.Preference;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.calrirel.picodic.leitner.FragmentSetting;

public final class ReminderTimeClickListener implements Preference.OnPreferenceClickListener {
  public final FragmentSetting fragment;

  public ReminderTimeClickListener(FragmentSetting fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onPreferenceClick(final Preference preference) {
    String saved = Settings2.getPreferences(fragment.getActivity()).
        getString("leitner_reminder_time", "10:00");
    // A saved value without a colon, or with non-numeric parts, throws while parsing. The
    // exception is only printed, no picker appears, and the click is still reported as handled.
    try {
      MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
      builder.setTimeFormat(com.google.android.material.timepicker.TimeFormat.CLOCK_24H);
      builder.setHour(Integer.parseInt(saved.split(":")[0]));
      builder.setMinute(Integer.parseInt(saved.split(":")[1]));
      builder.setTitleText("انتخاب زمان یادآوری");
      MaterialTimePicker materialTimePicker = builder.build();
      materialTimePicker.show(fragment.getParentFragmentManager(), "fragment_tag");
      materialTimePicker.addOnPositiveButtonClickListener(
          new ClickRunnable(this, materialTimePicker, preference, 2));
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return true;
  }
}
