/*
 * One listener class serves several settings preferences, and kind chooses the behaviour in both
 * callbacks. Change events act only for kinds 0 and 2, and click events only for kinds 1, 3, 4, 5
 * and 6; any other kind does nothing in either callback. Both callbacks always return true, so
 * every change is stored and every click counts as handled.
 */
package ir.tapsell.plus;

import android.content.Intent;

import androidx.preference.Preference;

import com.calrirel.picodic.ActivityFloatServiceHelp;
import com.calrirel.picodic.FloatingService;
import com.calrirel.picodic.FragmentMainSetting;
import com.calrirel.picodic.leitner.ActivitySetting;

/**
 * The settings screen's preference listeners, chosen by kind: 0 search result type changed,
 * 1 install text to speech, 2 floating icon size changed, 3 intelligent service help,
 * 4 intelligent service switch, 5 floating service help, 6 Leitner settings.
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final int kind;
    public final FragmentMainSetting fragment;

    public SettingsPreferenceListener(int kind, FragmentMainSetting fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (kind) {
            case 0:
                // Result type "0" has no show-type option.
                fragment.findPreference("pref_setting_dic_search_result_showtype").setVisible(!"0".equals(newValue.toString()));
                return true;
            case 2:
                // A running floating service is started again so the new icon size shows.
                if (AppDbUtils.getPrefBoolean(fragment.getActivity(), "ISA", false)) {
                    FloatingService.startFromActivity(fragment.getActivity());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 1:
                // If the package is already installed, only a toast is shown; otherwise the market
                // page of the text-to-speech package opens.
                if (fragment.ttsIsInstalled()) {
                    ToastUtil.showToast(fragment.getActivity(), "این بسته روی گوشی شما نصب است", 0);
                } else {
                    Market.openMarketLink(fragment.getActivity(), "com.google.android.tts", null);
                }
                return true;
            case 3:
            case 5:
                fragment.startActivity(new Intent(fragment.getActivity(), ActivityFloatServiceHelp.class));
                return true;
            case 4:
                // isChecked() decides the direction: when checked, activation goes through the
                // permission-checking method; when unchecked, the service is deactivated directly.
                if (fragment.chkIntelliService.isChecked()) {
                    fragment.activateIntelliService_with_perm(true);
                } else {
                    fragment.activateIntelliService(false);
                }
                return true;
            case 6:
                fragment.startActivity(new Intent(fragment.getActivity(), ActivitySetting.class));
                return true;
            default:
                return true;
        }
    }
}
