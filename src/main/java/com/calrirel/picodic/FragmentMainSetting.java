/*
 * Builds the settings screens from one preference XML whose values live in the "Main" shared
 * preferences file, and wires each sub-screen by its root key. Through switches on their
 * sub-screens, it also starts and stops two services that need permission to draw over other apps.
 * Turning a service on goes through a *_with_perm method. That method checks the permission and,
 * if it is missing, opens the system permission page. onActivityResult then starts or stops the
 * service according to whether the permission is now held. The switch fields exist only after
 * their sub-screen has been built by initScreen.
 */
package com.calrirel.picodic;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.FloatingServiceClickListener;
import ir.tapsell.plus.FloatingServiceToggleListener;
import ir.tapsell.plus.IsaPreferenceClickListener;
import ir.tapsell.plus.PreferenceSummaryProvider;
import ir.tapsell.plus.SettingsPreferenceListener;
import ir.tapsell.plus.TtsSettingsClickListener;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.ToastUtil;

import java.util.ArrayList;

public class FragmentMainSetting extends FragmentSettingBase {
    /**
     * Request codes that tell onActivityResult which service's permission request has returned.
     */
    private final int Request_Code_Overlay_Permission_FloatService = 102;
    private final int Request_Code_Overlay_Permission_IntelliService = 103;

    /**
     * Both switches stay null until initScreen builds the floating-service or intelli-service
     * sub-screen, and the activate methods use them without a null check.
     */
    public SwitchPreferenceCompat chkFloatService;
    public SwitchPreferenceCompat chkIntelliService;

    /**
     * Syncs the switch to the requested state first, so calls coming from onActivityResult also
     * update the UI. Starting goes through FloatingService.startFromContext. Stopping sends an
     * intent with the action "FloatingService.STOP" for the service to handle.
     */
    public final void activateFloatingService(boolean activate) {
        if (chkFloatService.isChecked()!=activate)
            chkFloatService.setChecked(activate);
        if (activate) {
            FloatingService.startFromContext(getActivity());

        } else {
            FragmentActivity activity = getActivity();
            try {
                Intent intent = new Intent(activity, FloatingService.class);
                intent.setAction("FloatingService.STOP");
                // API 34 and above use plain startService, API 26 to 33 use
                // startForegroundService, and older versions use startService.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 34) {
                    activity.startService(intent);
                } else if (sdk >= Build.VERSION_CODES.O) {
                    ActivityCompat.startForegroundService(activity, intent);
                } else {
                    activity.startService(intent);
                }
            } catch (Exception e) {
                // A failure to deliver the stop intent is logged and not rethrown, so the switch
                // stays off even if the service could not be reached.
                ErrorLogger.logException("FS-stopService", e);
            }
        }
    }

    /**
     * Android grants overlay drawing at install up to API 22, so only API 23 and later check
     * Settings.canDrawOverlays. When the permission is missing, the switch is left untouched here.
     * The user sees a toast and the system overlay page, and the outcome arrives in
     * onActivityResult with code 102.
     */
    public final void activateFloatingService_with_perm(boolean activate) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // permission is auto granted before api 23
            activateFloatingService(activate);
        } else {
            if (Settings.canDrawOverlays(getContext())) { // granted
                activateFloatingService(activate);

            } else { //request permission

                String info = "جهت اجرای سرویس ترجمه به دیکشنری مجوز نمایش روی برنامه های دیگر(display over other apps) را بدهید";
                ToastUtil.showToast(requireContext(), info, 1);

                // The "package:" URI opens the overlay setting for this app only, rather than the
                // list of all apps.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName()));
                startActivityForResult(intent, Request_Code_Overlay_Permission_FloatService);
            }
        }
    }


    /**
     * Same pattern as activateFloatingService, for the clipboard monitor service. Its stop intent
     * carries the action "STOP" and goes through startForegroundService on every API from 26 up.
     */
    public final void activateIntelliService(boolean activate) {
        if (chkIntelliService.isChecked()!=activate)
            chkIntelliService.setChecked(activate);
        if (activate) {
            ClipboardMonitorService2.start(getActivity());

        } else {
            FragmentActivity activity = getActivity();
            try {
                Intent intent = new Intent(activity, ClipboardMonitorService2.class);
                intent.setAction("STOP");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ActivityCompat.startForegroundService(activity, intent);
                } else {
                    activity.startService(intent);
                }
            } catch (Exception e) {
                ErrorLogger.logException("ClipboardService-stopService", e);
            }
        }
    }

    /**
     * Mirrors activateFloatingService_with_perm, but it drives the intelli service and returns
     * through request code 103.
     */
    public final void activateIntelliService_with_perm(boolean activate) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // permission is auto granted before api 23
            activateIntelliService(activate);
        } else {
            if (Settings.canDrawOverlays(getContext())) { // granted
                activateIntelliService(activate);

            } else { //request permission

                String info = "جهت اجرای سرویس هوشمند به دیکشنری مجوز نمایش روی برنامه های دیگر(display over other apps) را بدهید";
                ToastUtil.showToast(requireContext(), info, 1);

                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName()));
                startActivityForResult(intent, Request_Code_Overlay_Permission_IntelliService);
            }
        }
    }


    /**
     * Dispatches on the sub-screen key, ignoring case; an unknown key sets nothing up. Every key
     * looked up here must exist in the loaded XML, because the results of findPreference are used
     * without null checks.
     */
    private void initScreen(String preferenceScreenKey, PreferenceScreen preferenceScreen) {
        if (preferenceScreenKey.equalsIgnoreCase("key_screen_dictionary")) {
            ListPreference lstResult = findPreference("pref_setting_dic_search_result_type");
            // The show-type option starts hidden when the stored result type is "0". Later changes
            // go to SettingsPreferenceListener with code 0.
            if (lstResult.getValue().equals("0"))
                findPreference("pref_setting_dic_search_result_showtype").setVisible(false);

            lstResult.setOnPreferenceChangeListener(new SettingsPreferenceListener(0, this));
        }
        else if (preferenceScreenKey.equalsIgnoreCase("key_screen_tts")) {

            Preference preference;

            preference = findPreference("install_tts");
            preference.setOnPreferenceClickListener(new SettingsPreferenceListener(1, this));

            preference = findPreference("tts_setting");
            preference.setOnPreferenceClickListener(new TtsSettingsClickListener(this));
        }
        else if (preferenceScreenKey.equalsIgnoreCase("key_screen_dictionary_en")) {
            SwitchPreferenceCompat c = preferenceScreen.findPreference("pref_advanced");
            // The click listener re-applies prepareAdvanced after each toggle, and the direct call
            // below matches the stored state when the screen opens.
            c.setOnPreferenceClickListener(preference -> {
                prepareAdvanced(preferenceScreen, c);
                return true;
            });
            prepareAdvanced(preferenceScreen, c);
        }
        else if (preferenceScreenKey.equalsIgnoreCase("key_screen_intelli_service")) {
            ListPreference lst = preferenceScreen.findPreference("pref_setting_intelli_service_dic");
            ArrayList<Dictionary> dics = DictionaryDao.getAll(getActivity(), true);
            int i = 0;
            // The loop walks backwards, so removing index i never shifts an entry that has not
            // been checked yet. Online dictionaries, type 13 and embedded ones are dropped.
            for (i = dics.size() - 1; i >= 0; i--) {
                if (dics.get(i).isOnline() || dics.get(i).getType() == 13
                        || dics.get(i).isEmbeded()) // embedded dictionaries
                    dics.remove(i);
            }
            // The arrays are one longer than the remaining dictionaries because slot 0 holds the
            // fixed entry with value "1". For example, 3 dictionaries left give 4 entries: slot 0
            // is the fixed one, and slots 1 to 3 hold the captions with their ids as values.
            CharSequence[] entries = new CharSequence[dics.size() + 1];
            CharSequence[] entryValues = new CharSequence[dics.size() + 1];
            entries[0] = "دیکشنری انگلیسی به فارسی و بالعکس";
            entryValues[0] = "1";
            i = 1;
            for (Dictionary item : dics) {
                entries[i] = item.getCaption();
                entryValues[i] = String.valueOf(item.getId());
                i++;
            }
            lst.setEntries(entries);
            lst.setEntryValues(entryValues);
            lst.setSummaryProvider(new PreferenceSummaryProvider(this, lst, entries));
            ListPreference lstDisplayType = preferenceScreen.findPreference("pref_setting_intelli_service_displaytype");

            // Duration and not-found options are visible only when the display type is "0". The
            // change listener repeats the check with the new value, so visibility follows the
            // choice as it is made, and returning true lets the value be saved.
            preferenceScreen.findPreference("pref_setting_intelli_service_duration").setVisible("0".equalsIgnoreCase(lstDisplayType.getValue()));
            preferenceScreen.findPreference("pref_setting_intelli_service_show_notfound").setVisible("0".equalsIgnoreCase(lstDisplayType.getValue()));
            lstDisplayType.setOnPreferenceChangeListener((preference, newValue) -> {

                String displayType = (String)newValue;
                preferenceScreen.findPreference("pref_setting_intelli_service_duration").setVisible("0".equalsIgnoreCase(displayType));
                preferenceScreen.findPreference("pref_setting_intelli_service_show_notfound").setVisible("0".equalsIgnoreCase(displayType));

                return true;

            });

            findPreference("key_intelli_service_help").setOnPreferenceClickListener(new SettingsPreferenceListener(3, this));


            // This assignment is what makes chkIntelliService usable by activateIntelliService.
            chkIntelliService = findPreference("ISA2");
            chkIntelliService.setOnPreferenceClickListener(new SettingsPreferenceListener(4, this));




        } else if (preferenceScreenKey.equalsIgnoreCase("key_screen_float_service")) {
            SwitchPreferenceCompat swc = preferenceScreen.findPreference("pref_setting_float_service_notification");

            Preference touchProblemPreference = preferenceScreen.findPreference("touch_problem");

            // The touch-problem entry appears only from API 31 (S) on. The notification switch
            // appears, and gets a listener, only below API 26.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                touchProblemPreference.setVisible(false);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                swc.setVisible(false);
            } else {
                swc.setOnPreferenceClickListener(new IsaPreferenceClickListener(this));
            }

            ListPreference lst = preferenceScreen.findPreference("pref_setting_float_service_iconsize");
            lst.setOnPreferenceChangeListener(new SettingsPreferenceListener(2, this));

            SwitchPreferenceCompat swcFloat = preferenceScreen.findPreference("float_service_icon_show");
            // The switch shows the inverse of the stored "float_service_hidden" flag. With the
            // default of false, it is checked when nothing has been stored.
            swcFloat.setChecked( !AppDbUtils.getPrefBoolean(getActivity(), "float_service_hidden",false));
            swcFloat.setOnPreferenceClickListener(new FloatingServiceToggleListener(this, swcFloat));


            // This assignment is what makes chkFloatService usable by activateFloatingService.
            chkFloatService =  findPreference("ISA");
            chkFloatService.setOnPreferenceClickListener(new FloatingServiceClickListener(this));

            findPreference("key_float_service_help").setOnPreferenceClickListener(new SettingsPreferenceListener(5, this));
        }
    }


    /**
     * Enables the four advanced options exactly when the switch is checked, and disables them
     * otherwise.
     */
    public final void prepareAdvanced(PreferenceScreen preferenceScreen, @NonNull SwitchPreferenceCompat c) {
        preferenceScreen.findPreference("pref_advanced_syn").setEnabled(c.isChecked());
        preferenceScreen.findPreference("pref_advanced_rel").setEnabled(c.isChecked());
        preferenceScreen.findPreference("pref_advanced_pics").setEnabled(c.isChecked());
        preferenceScreen.findPreference("pref_advanced_phrase").setEnabled(c.isChecked());
    }

    /**
     * Returns true only if the package manager finds com.google.android.tts. NameNotFoundException
     * is swallowed, which leaves the result false.
     */
    public final boolean ttsIsInstalled() {
        boolean is = false;
        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo("com.google.android.tts",
                    0);
            if (info != null)
                is = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return is;
    }

    /**
     * resultCode is not consulted. The permission is checked again directly, and the matching
     * service is started if it is granted, or stopped with its switch cleared if it is not.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Request_Code_Overlay_Permission_FloatService) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Settings.canDrawOverlays(getActivity())) {
                activateFloatingService(true);
            } else {
                activateFloatingService(false);
            }
        } else if (requestCode == Request_Code_Overlay_Permission_IntelliService) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Settings.canDrawOverlays(getActivity())) {
                activateIntelliService(true);
            } else {
                activateIntelliService(false);
            }

        }

    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The file name must be set before inflation so that the preferences read and write their
        // values in "Main".
        getPreferenceManager().setSharedPreferencesName("Main");
        setPreferencesFromResource(R.xml.preferences_v14, rootKey);




        // The base call comes after inflation because it tints the icons of the current preference
        // screen, which exists only once the XML is loaded.
        super.onCreatePreferences(savedInstanceState, rootKey);

        PreferenceScreen preferenceScreen = getPreferenceScreen();

        // A null rootKey means the top-level screen. Any other key is a sub-screen, whose title is
        // copied to the activity before it is wired.
        if (rootKey == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                findPreference("key_screen_intelli_service").setVisible(false);
            }
            findPreference("key_leitner").setOnPreferenceClickListener(new SettingsPreferenceListener(6, this));
        } else {
            getActivity().setTitle(preferenceScreen.getTitle());
            initScreen(rootKey, preferenceScreen);
        }
    }

}
