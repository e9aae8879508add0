package com.calrirel.picodic;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A device creates the manifest's content providers (androidx.startup with WorkManager, Picasso)
 * when the app's process starts; Robolectric creates them only when something queries them. The
 * tests start them the way the device does.
 */
final class ManifestProviders {

    @SuppressWarnings("unchecked")
    static void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }
}
