/*
 * Runs the Leitner preference screens from one XML resource, stored in the "Leitner" shared
 * preferences file. The root key chooses the sub-screen. onCreatePreferences inflates the screen
 * for rootKey, sets the activity title for sub-screens and passes the key to initScreen.
 * initScreen attaches click and change listeners for the main screen, the box screen or the backup
 * screen. changeBoxVisiblity shows the interval rows for boxes 6 to 8 to match the box count.
 * doBackup opens a confirm dialog, and doRestore opens a choice list of backup files.
 */
package com.calrirel.picodic.leitner;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.calrirel.picodic.FragmentSettingBase;
import com.calrirel.picodic.R;

import ir.tapsell.plus.LeitnerHelpClickListener;
import ir.tapsell.plus.ResetLeitnerClickListener;
import ir.tapsell.plus.Cm;
import ir.tapsell.plus.ReminderTimeClickListener;
import ir.tapsell.plus.BoxCountPurchaseListener;
import ir.tapsell.plus.LeitnerBoxPreferenceListener;
import ir.tapsell.plus.CloudBackupClickListener;
import ir.tapsell.plus.BackupPermissionListener;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.FileTypeFilter;
import ir.tapsell.plus.StoragePaths;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.DialogClickHandler;
import ir.tapsell.plus.RestoreBackupPreferenceListener;
import ir.tapsell.plus.LeitnerBoxDialogListener;
import ir.tapsell.plus.DeleteLeitnerClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.FileUtils;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.TimeUtil;
import ir.tapsell.plus.ToastUtil;

public class FragmentSetting extends FragmentSettingBase {

    /**
     * Call this only while the box screen is shown, because findPreference returns null for rows
     * that are not on the current screen. Rows 6 to 8 are shown cumulatively; for example,
     * boxCount 7 shows rows 6 and 7 and hides row 8. A count above 8 matches no branch and leaves
     * visibility as it was.
     */
    public final void changeBoxVisiblity(int boxCount) {
        Preference six = findPreference("leitner_box6_interval");
        Preference seven = findPreference("leitner_box7_interval");
        Preference eight = findPreference("leitner_box8_interval");
        if (boxCount < 6) {
            six.setVisible(false);
            seven.setVisible(false);
            eight.setVisible(false);
        } else if (boxCount == 6) {
            six.setVisible(true);
            seven.setVisible(false);
            eight.setVisible(false);
        } else if (boxCount == 7) {
            six.setVisible(true);
            seven.setVisible(true);
            eight.setVisible(false);
        } else if (boxCount == 8) {
            six.setVisible(true);
            seven.setVisible(true);
            eight.setVisible(true);
        }
    }

    public final void doBackup() {
        FragmentActivity activity = getActivity();
        // The work happens in the Yes handler. The No button gets no handler.
        DialogBuilder confirmDialog = new DialogBuilder(activity, "\u0644\u0627\u06cc\u062a\u0646\u0631",
                "\u0627\u0632 \u0644\u0627\u06cc\u062a\u0646\u0631 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u0628\u06af\u06cc\u0631\u0645\u061f");
        confirmDialog.setYesButton(new DialogClickHandler(14, this));
        confirmDialog.setNoButton(null);
        confirmDialog.show();
    }

    public final void doRestore() {
        FragmentActivity activity = getActivity();
        SimpleDateFormat dateFormat = TimeUtil.timestampFormat;
        String backupDir = StoragePaths.storageHelper.getBackupPath(activity);
        // Only files accepted by the filter are listed. listFiles returns null when the directory
        // is missing or cannot be read, and the next check treats that the same as an empty
        // folder.
        File[] files = new File(backupDir).listFiles(new FileTypeFilter(1));
        if (files != null && files.length != 0) {
            List<File> backupFiles = Arrays.asList(files);
            // Arrays.asList is backed by the array, so reversing it reorders backupFiles itself.
            // Both the name list and the list given to the dialog listener use this order, so a
            // chosen index points to the same file in both.
            Collections.reverse(backupFiles);
            ArrayList fileNames = new ArrayList<>(backupFiles.size());
            for (int i = 0; i < backupFiles.size(); i++) {
                fileNames.add(FileUtils.getBaseName(backupFiles.get(i).getName()));
            }
            DialogFactory.showChoiceDialog(getActivity(),
                    "\u0641\u0627\u06cc\u0644\u06cc \u06a9\u0647 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u06a9\u0646\u06cc\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                    fileNames, new LeitnerBoxDialogListener(this, backupFiles));
        } else {
            ToastUtil.showToast(getActivity(),
                    "\u0641\u0627\u06cc\u0644\u06cc \u062c\u0647\u062a \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f",
                    0);
        }
    }

    /**
     * screen_name is the rootKey. Null means the top-level screen, the other names are compared
     * ignoring case, and an unknown name attaches nothing. Each branch looks up only preferences
     * that exist on its own screen.
     */
    private void initScreen(String screen_name, PreferenceScreen preferenceScreen) {
        if (screen_name == null) {
            findPreference("leitner_deleteall").setOnPreferenceClickListener(new DeleteLeitnerClickListener(this));
            findPreference("leitner_help").setOnPreferenceClickListener(new LeitnerHelpClickListener(this));
            findPreference("leitner_reset").setOnPreferenceClickListener(new ResetLeitnerClickListener(this));
            Preference reminderTime = findPreference("leitner_reminder_time");
            SwitchPreferenceCompat reminderSwitch = (SwitchPreferenceCompat) findPreference("leitner_reminder");
            // The time row is visible only while the reminder switch is on. Its summary shows the
            // stored time, defaulting to 10:00, the same default that NotificationReceiver uses.
            reminderTime.setVisible(reminderSwitch.isChecked());
            reminderTime.setSummary(Settings2.getPreferences(getActivity()).getString("leitner_reminder_time", "10:00"));
            reminderSwitch.setOnPreferenceClickListener(new Cm(this, reminderTime, reminderSwitch));
            reminderTime.setOnPreferenceClickListener(new ReminderTimeClickListener(this));
        } else if (screen_name.equalsIgnoreCase("screen_box")) {
            // The interval rows are matched to the stored box count before the count selector is
            // set up.
            final int box_count = Settings2.getBoxCount(getActivity());
            changeBoxVisiblity(box_count);
            Preference boxCountFake = findPreference("leitner_boxcounts_fake");
            ListPreference boxCount = (ListPreference) findPreference("leitner_boxcounts");
            // Exactly one of the two box-count rows is visible: the list preference when the
            // purchase check with 10 passes, and the other row otherwise.
            if (Sy.isPurchased(getContext(), 10)){
                boxCountFake.setVisible(false);
                boxCount.setVisible(true);
            } else {
                boxCountFake.setVisible(true);
                boxCount.setVisible(false);
            }
            boxCountFake.setOnPreferenceClickListener(new BoxCountPurchaseListener(this));
            boxCount.setOnPreferenceChangeListener(new LeitnerBoxPreferenceListener(this));
        } else if (screen_name.equalsIgnoreCase("screen_backup")) {
            findPreference("leitner_cloud_backup").setOnPreferenceClickListener(new CloudBackupClickListener(this));
            findPreference("leitner_backup").setOnPreferenceClickListener(new BackupPermissionListener(this));
            findPreference("leitner_restore").setOnPreferenceClickListener(new RestoreBackupPreferenceListener(this));
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The file name is set before inflation, so the inflated preferences read and write the
        // "Leitner" file instead of the default one.
        getPreferenceManager().setSharedPreferencesName("Leitner");
        setPreferencesFromResource(R.xml.preferences_leitner, rootKey);
        super.onCreatePreferences(savedInstanceState, rootKey);

        PreferenceScreen screen = getPreferenceScreen();
        // Only sub-screens copy their title onto the activity. The root screen leaves the activity
        // title unchanged.
        if (rootKey != null) {
            getActivity().setTitle(screen.getTitle());
        }
        initScreen(rootKey, screen);
    }
}
