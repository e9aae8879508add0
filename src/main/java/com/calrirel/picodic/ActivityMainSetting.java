package com.calrirel.picodic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.calrirel.BaseActivity;

/**
 * The settings screen. The optional "root" extra names the preference sub-screen to open (for
 * example "key_screen_float_service"); without it the top-level settings are shown, and a tapped
 * sub-screen opens on the back stack.
 */
public class ActivityMainSetting extends BaseActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_withtoolbar_primarysurface);
        setToolbar(R.id.toolbar);
        setTitle(R.string.title_activity_setting);
        if (savedInstanceState == null) {
            addFragment(createFragment(getIntent().getStringExtra("root")));
        }
        // FragmentMainSetting titles the screen after its sub-screen; the top level has its own.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0 && getIntent().getStringExtra("root") == null) {
                setTitle(R.string.title_activity_setting);
            }
        });
    }

    @Override
    public boolean onPreferenceStartScreen(@NonNull PreferenceFragmentCompat caller, @NonNull PreferenceScreen pref) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, createFragment(pref.getKey()))
                .addToBackStack(pref.getKey())
                .commit();
        return true;
    }

    private static FragmentMainSetting createFragment(String root) {
        FragmentMainSetting fragment = new FragmentMainSetting();
        if (root != null) {
            Bundle args = new Bundle();
            args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, root);
            fragment.setArguments(args);
        }
        return fragment;
    }
}
