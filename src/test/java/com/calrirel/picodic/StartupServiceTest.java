/*
 * Checks that StartupService's work fetches the startup config from the local web service,
 * announces a newer version and records when it fetched. The test first makes the server see a
 * request carrying a higher version code. It then registers a local-broadcast receiver for the
 * new-version action, calls onHandleWork directly and waits for the broadcast.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.Clock;

/** The daily startup config that the launcher's StartupService asks the web service for. */
@RunWith(RobolectricTestRunner.class)
public class StartupServiceTest {

    @Rule
    public LocalService service = new LocalService();

    @Test
    public void configIsFetchedAndANewerVersionAnnounced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a newer release of the app has been in touch with the service
        try (InputStream in = new URL(service.server.url() + "other/startup?_vc=999").openStream()) {
            in.readAllBytes();
        }
        List<Intent> announced = new ArrayList<>();
        // The receiver is registered before the work runs, so a broadcast sent during it isn't
        // missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter(StartupService.Action_New_Version));

        // The service is created and its onHandleWork called directly with an empty intent,
        // instead of being enqueued.
        Robolectric.setupService(StartupService.class).onHandleWork(new Intent());
        LocalService.await(() -> !announced.isEmpty());

        // The broadcast's "json" extra is a fastjson JSONObject whose versionCode is the 999 sent
        // above.
        assertEquals(999, ((JSONObject) announced.get(0).getSerializableExtra("json")).getIntValue("versionCode"));
        long fetched = AppDbUtils.getPrefs(context).getLong("pref_LastConfigTime", 0);
        // Compares by day through Clock, so the check doesn't depend on the exact moment of the
        // fetch.
        assertTrue(Clock.isSameDay(fetched, Clock.currentTimeMillis()));
    }
}
