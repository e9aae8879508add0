/*
 * Checks the floating dictionary end to end under Robolectric. After the first run, the settings
 * screen reached from the hub turns the service on with its switch, and the test starts that
 * service itself from the intent the switch sent. Robolectric records started services without
 * running them, so each step takes the next recorded intent and delivers it to the service by
 * hand. The test then types a word and waits until the window's result list has rows.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSettings;


/**
 * The floating dictionary: switched on in the settings that the account tab opens, its button
 * over other apps opens a lookup window in which a typed word finds its meanings.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {

    @Rule
    public LocalService service = new LocalService();

    @Test
    public void serviceStartedFromTheSettingsOpensALookupFromItsButton() throws Exception {
        FirstRun.install(200L << 20);
        // Grants the overlay permission that drawing the button over other apps needs.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        Intent settings = AccountMenu.open(hub, 80);
        ActivityMainSetting screen = Robolectric.buildActivity(ActivityMainSetting.class, settings).setup().get();
        FragmentMainSetting fragment = (FragmentMainSetting) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Forgets the services started so far, so the next started service is the one that the
        // switch sends.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ((SwitchPreferenceCompat) fragment.findPreference("ISA")).performClick();

        Intent start = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("FloatingService.START", start.getAction());
        // startCommand(0, 1) delivers the START intent with flags 0 and start id 1; the button's
        // parent must then be visible.
        FloatingService floating = Robolectric.buildService(FloatingService.class, start).create().startCommand(0, 1).get();
        assertEquals(View.VISIBLE, ((View) floating.floatingView.getParent()).getVisibility());

        // the button asks the service for its lookup window
        floating.floatingView.performClick();
        Intent show = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The click only recorded a start intent; delivering it here, with start id 2, is what
        // opens the lookup window.
        floating.onStartCommand(show, 0, 2);
        EditText word = floating.overlayController.wordInput;
        RecyclerView meanings = word.getRootView().findViewById(R.id.rvItems);
        word.setText("hello");
        // Results arrive after the main looper has run; await gives up after about five seconds,
        // and the assertion below then reports the empty list.
        LocalService.await(() -> ((BaseQuickAdapter<?, ?>) meanings.getAdapter()).getData().size() > 0);
        assertTrue(((BaseQuickAdapter<?, ?>) meanings.getAdapter()).getData().size() > 0);
    }
}
