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
    // The stored value is "HH:mm" text, and it falls back to 10:00 when the key is absent.
    String saved = PreferenceUtils.getPreferences(fragment.getActivity()).
        getString("leitner_reminder_time", "10:00");
    // A saved value with no colon or a non-numeric part throws here; the catch only logs it, so no
    // picker appears.
    try {
      com.google.android.material.timepicker.d builder = new com.google.android.material.timepicker.d();
      builder.c();
      builder.a(Integer.parseInt(saved.split(":")[0]));
      builder.b(Integer.parseInt(saved.split(":")[1]));
      builder.b = "انتخاب زمان یادآوری";
      MaterialTimePicker materialTimePicker = MaterialTimePicker.newInstance(builder);
      materialTimePicker.show(fragment.getParentFragmentManager(), "fragment_tag");
      materialTimePicker.addOnPositiveButtonClickListener(
          new ClickRunnable(this, materialTimePicker, preference, 2));
    } catch (Throwable e) {
      e.printStackTrace();
    }
    // Returns true even when the picker failed, so the click still counts as handled.
    return true;
  }
}
