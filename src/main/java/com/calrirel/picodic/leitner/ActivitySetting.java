/*
 * Leitner settings screen that gives the shared settings base its title and FragmentSetting, and
 * sets RESULT_OK on creation so a caller sees OK even after a plain back press.
 */
package com.calrirel.picodic.leitner;

import android.os.Bundle;

import com.calrirel.picodic.ActivitySettingBase;
import com.calrirel.picodic.R;

public class ActivitySetting extends ActivitySettingBase {

    @Override
    public CharSequence getActivityTitle() {
        return getString(R.string.title_activity_leitner_setting);
    }

    @Override
    public Class<?> getFragmentClass() {
        return FragmentSetting.class;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setResult(RESULT_OK);
    }
}
