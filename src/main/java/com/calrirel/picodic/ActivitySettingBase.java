package com.calrirel.picodic;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.calrirel.BaseActivity;

/**
 * A settings screen that shows the preference fragment named by getFragmentClass(); a nested
 * preference screen opens as a new fragment on the back stack, and the toolbar shows its title
 * (kept in title) until the user goes back.
 */
public abstract class ActivitySettingBase extends BaseActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback {
    public CharSequence title;

    public abstract CharSequence getActivityTitle();

    public abstract Class<?> getFragmentClass();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_container_withtoolbar_primarysurface);
        setToolbar(R.id.toolbar);
        setTitle(getActivityTitle());
        if (bundle == null) {
            addFragment(createFragment(null));
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackTitleListener(this));
    }

    @Override
    public boolean onPreferenceStartScreen(@NonNull PreferenceFragmentCompat caller, @NonNull PreferenceScreen pref) {
        title = pref.getTitle();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, createFragment(pref.getKey()))
                .addToBackStack(pref.getKey())
                .commit();
        return true;
    }

    private Fragment createFragment(String rootKey) {
        try {
            Fragment fragment = (Fragment) getFragmentClass().newInstance();
            if (rootKey != null) {
                Bundle args = new Bundle();
                args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, rootKey);
                fragment.setArguments(args);
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
