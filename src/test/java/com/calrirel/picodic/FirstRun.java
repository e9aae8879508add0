/*
 * Brings the app through its first-run installation under Robolectric. It starts the manifest
 * providers, sets the free space seen on the databases directory, and builds and shows
 * ActivityInstallation. It then polls the preference "CV" until the installation task has written
 * it, and returns the activity for further steps.
 */
package com.calrirel.picodic;

import android.content.Context;

import com.calrirel.picodic.install.ActivityInstallation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

import ir.tapsell.plus.AppDbUtils;

/** The first-run installation, as the launcher starts it once its checks pass. */
public final class FirstRun {

    /**
     * Opens the installation screen on a device whose data partition has the given free space
     * and waits until its installation task has finished (it stores "CV") or gave up.
     */
    public static ActivityInstallation install(long freeBytes) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ManifestProviders.start();
        String databases = context.getApplicationInfo().dataDir + "/databases";
        // StatFs counts 4096-byte blocks, so 200L << 20 bytes (200 MiB) gives 51200 free and
        // available blocks; the int cast holds sizes up to about 8 TiB.
        ShadowStatFs.registerStats(databases, 1_000_000, (int) (freeBytes / 4096), (int) (freeBytes / 4096));
        ActivityInstallation activity = Robolectric.buildActivity(ActivityInstallation.class).setup().get();
        // Polls at most 200 times, sleeping 50 ms of real time and running due main-looper tasks,
        // about ten seconds in all; -1 is the default returned while the key is absent.
        for (int i = 0; i < 200 && AppDbUtils.getPrefInt(context, -1, "CV") == -1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One more second of looper time lets callbacks posted when the task ended run before the
        // activity is returned.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }
}
