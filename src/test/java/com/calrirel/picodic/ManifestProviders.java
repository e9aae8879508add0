/*
 * Prepares the test's application so that WorkManager and the other manifest providers run as they
 * would at process start. start() names the process after the package and clears the singletons
 * that an earlier test left. It then creates every provider the package declares. Call it before
 * any activity or worker of the test is built.
 */
package com.calrirel.picodic;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * A device creates the manifest's content providers (androidx.startup with WorkManager, Picasso)
 * when the app's process starts; Robolectric creates them only when something queries them. The
 * tests start them the way the device does, in a process named after the package, as on a device
 * (WorkManager runs its work only in that process).
 */
final class ManifestProviders {

    @SuppressWarnings("unchecked")
    static void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both the shadow's process name and ApplicationInfo.processName are set, so either source
        // gives the package name.
        ShadowApplication.setProcessName(context.getPackageName());
        context.getApplicationInfo().processName = context.getPackageName();
        // Robolectric keeps static state from one test to the next, where a device starts a new
        // process: androidx.startup and WorkManager start afresh, with this test's app.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // A delegate left by another test would otherwise be returned in place of a new instance.
        WorkManagerImpl.setDelegate(null);
        // GET_PROVIDERS fills the providers from the manifest; Class.forName throws if a declared
        // class isn't on the test's classpath.
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            // setupContentProvider creates each provider under its authority and runs its
            // onCreate, in manifest order.
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }
}
