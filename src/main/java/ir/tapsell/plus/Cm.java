/*
 * Handles clicks on a reminder switch preference. The companion preference is shown only while the
 * switch is on, and turning the switch off cancels the alarm tied to the notification broadcast.
 * Turning it on under API 31 or later first checks whether exact alarms may be scheduled; if not,
 * the switch is reverted and a dialog is opened.
 */
package ir.tapsell.plus;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.calrirel.picodic.leitner.FragmentSetting;
import com.calrirel.picodic.leitner.NotificationReceiver;

public final class Cm implements Preference.OnPreferenceClickListener {

    public final FragmentSetting c;
    public final Preference a;
    public final SwitchPreferenceCompat b;

    public Cm(FragmentSetting fragmentSetting, Preference preference, SwitchPreferenceCompat switchPreference) {
        this.c = fragmentSetting;
        this.a = preference;
        this.b = switchPreference;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        SwitchPreferenceCompat switchPreferenceCompat = this.b;
        // SwitchPreferenceCompat toggles its own state before the click listener runs, so
        // isChecked already holds the position the user just chose.
        boolean isChecked = switchPreferenceCompat.isChecked();
        this.a.setVisible(isChecked);
        if (!switchPreferenceCompat.isChecked()) {
            // Reminder switched off: cancel the scheduled notification alarm
            Context activity = c.getActivity();
            int requestCode = NotificationReceiver.REQUEST_CODE;
            Intent intent = new Intent("com.calrirel.picodic.leitner.action.SHOW_NOTIFICATION");
            intent.setClass(activity, NotificationReceiver.class);
            // AlarmManager.cancel only removes alarms whose PendingIntent matches this one by
            // action, component and request code. 167772160 is FLAG_UPDATE_CURRENT plus
            // FLAG_IMMUTABLE, because API 31 requires a mutability flag; 134217728 is
            // FLAG_UPDATE_CURRENT alone.
            PendingIntent broadcast = PendingIntent.getBroadcast(activity, 0, intent, Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
            ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).cancel(broadcast);
        } else if (Build.VERSION.SDK_INT < 31) {
            return true;
        } else {
            // canScheduleExactAlarms exists only from API 31, which is why the branch above
            // returns before this call on older versions.
            if (!((AlarmManager) c.getActivity().getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms()) {
                // Exact alarms are not permitted: switch back off and ask the user to grant the permission
                b.setChecked(false);
                DialogBuilder dialog = new DialogBuilder(c.requireContext(), "\u062a\u0646\u0638\u06cc\u0645 \u06cc\u0627\u062f\u0622\u0648\u0631", "\u062c\u0647\u062a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u06cc\u0627\u062f\u0622\u0648\u0631\u06cc \u0645\u0631\u0648\u0631 \u06a9\u0627\u0631\u062a\u0647\u0627 \u062f\u0631 \u062c\u0639\u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0628\u0627\u06cc\u062f \u0645\u062c\u0648\u0632 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u06cc\u0627\u062f\u0622\u0648\u0631 \u0631\u0627 \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u062f\u0647\u06cc\u062f\u060c \u062f\u0631 \u063a\u06cc\u0631 \u0627\u06cc\u0646 \u0635\u0648\u0631\u062a \u06cc\u0627\u062f\u0622\u0648\u0631 \u0641\u0639\u0627\u0644 \u0646\u062e\u0648\u0627\u0647\u062f \u0634\u062f");
                DialogClickHandler confirmAction = new DialogClickHandler(16, this);
                dialog.positiveText = "\u0628\u0627\u0634\u0647";
                dialog.positiveListener = confirmAction;
                dialog.setNegativeButton2("\u0628\u06cc\u062e\u06cc\u0627\u0644", null, -1);
                dialog.show();
                return true;
            }
        }
        // Returning true on every path marks the click as consumed, so the preference's own
        // default click handling is skipped.
        return true;
    }
}
