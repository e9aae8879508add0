/*
 * Robolectric test that opens the settings from the account tab's row with id 6 and enters the
 * dictionary sub-screen. It changes the search result type the way a user's choice would, then
 * checks that the search tab reads the new value. The preference key used here must match the one
 * the search reads.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceScreen;

import com.calrirel.picodic.v2.FragmentSearch;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ir.tapsell.plus.AppDbUtils;

/**
 * The settings that the account tab opens: a sub-screen opens from the list, its choices are kept
 * where the rest of the app reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainSettingTest {

    @Rule
    public LocalService service = new LocalService();

    @Test
    public void searchResultTypeChosenInTheSettingsIsReadByTheSearch() throws Exception {
        // Installs the first run before the hub is built.
        FirstRun.install(200L << 20);
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        // Account row id 6 starts the settings screen, and the returned intent builds it.
        Intent intent = AccountMenu.open(hub, 6);
        ActivityMainSetting screen = Robolectric.buildActivity(ActivityMainSetting.class, intent).setup().get();
        FragmentMainSetting top = (FragmentMainSetting) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        ((PreferenceScreen) top.findPreference("key_screen_dictionary")).performClick();
        // Idles so the fragment replacement for the sub-screen commits; the container then holds a
        // new fragment, which is looked up again.
        ShadowLooper.idleMainLooper();
        FragmentMainSetting dictionary = (FragmentMainSetting) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(screen.getString(R.string.pref_title_dictionary), screen.getTitle().toString());

        // shown as the search reads it until it is changed: words only, the meaning type hidden
        ListPreference resultType = dictionary.findPreference("pref_setting_dic_search_result_type");
        // Default value, as the search reads it before any change.
        assertEquals("0", AppDbUtils.getPrefString(screen, "pref_setting_dic_search_result_type", "0"));
        assertFalse(dictionary.findPreference("pref_setting_dic_search_result_showtype").isVisible());
        // callChangeListener followed by setValue copies a user's pick: the value is stored only
        // if the listener accepts it.
        if (resultType.callChangeListener("1")) {
            resultType.setValue("1");
        }
        // Type 1 makes the meaning-type option visible.
        assertTrue(dictionary.findPreference("pref_setting_dic_search_result_showtype").isVisible());

        // the search tab, opened from the home tab, lists words with their meanings
        ((BottomNavigationView) hub.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_search);
        ShadowLooper.idleMainLooper();
        // The search fragment must pick up type 1 from the stored preference.
        FragmentSearch search = SearchTab.open(hub);
        assertEquals(1, search.currentSearchType);
    }
}
