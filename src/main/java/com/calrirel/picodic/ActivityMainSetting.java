package com.calrirel.picodic;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;

import com.calrirel.BaseActivity;

/**
 * The settings screen. The optional "root" extra names the preference sub-screen to open (for
 * example "key_screen_float_service"); without it the top-level settings are shown.
 */
public class ActivityMainSetting extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_withtoolbar_primarysurface);
        setToolbar(R.id.toolbar);
        setTitle(R.string.title_activity_setting);
        if (savedInstanceState == null) {
            FragmentMainSetting fragment = new FragmentMainSetting();
            String root = getIntent().getStringExtra("root");
            if (root != null) {
                Bundle args = new Bundle();
                args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, root);
                fragment.setArguments(args);
            }
            addFragment(fragment);
        }
    }
}
