/*
 * Two uses, chosen by constructor, share the owner, key, initialized and cachedValue fields. Built
 * with FirebaseMessaging and a ComponentContext, load resolves the auto-init setting once, from
 * the com.google.firebase.messaging preferences or the manifest metadata, and isEnabled falls back
 * to the data-collection default when neither holds a value. Built with a PreferenceStore and a
 * non-empty key, getStoredToken reads that preference once and setStoredToken writes it and
 * updates the cache. Calling a method that belongs to the other use fails with a
 * ClassCastException on owner or key.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseAutoInitManager {
    public boolean initialized;
    public Object cachedValue;
    public final Object owner;
    public final Object key;

    public FirebaseAutoInitManager(FirebaseMessaging firebaseMessaging, ComponentContext componentContext) {
        this.owner = firebaseMessaging;
        this.key = componentContext;
    }

    /**
     * Synchronized and guarded by initialized, so the setting is read and the listener registered
     * at most once per instance.
     */
    public synchronized void load() {
        if (this.initialized) {
            return;
        }
        this.cachedValue = readManifestSetting();
        // A listener is registered with the component context only when there is no explicit
        // setting; with an explicit setting nothing is registered.
        if (this.cachedValue == null) {
            Scheduler scheduler = new Scheduler(5);
            ComponentContext componentContext = (ComponentContext) this.key;
            ListenerRegistry listenerRegistry = (ListenerRegistry) componentContext;
            listenerRegistry.addListener(listenerRegistry.dispatcher, scheduler);
        }
        this.initialized = true;
    }

    public synchronized boolean isEnabled() {
        boolean zBooleanValue;
        // load runs first, so cachedValue holds the explicit setting or null, and null defers to
        // the data-collection default.
        load();
        Boolean bool = (Boolean) this.cachedValue;
        if (bool != null) {
            zBooleanValue = bool.booleanValue();
        } else {
            zBooleanValue = ((FirebaseMessaging) this.owner).a.isDataCollectionDefaultEnabled();
        }
        return zBooleanValue;
    }

    public Boolean readManifestSetting() {
        BaseBundle bundle;
        DownloadSession downloadSession = ((FirebaseMessaging) this.owner).a;
        downloadSession.checkNotDeleted();
        Context context = downloadSession.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        // A stored auto_init preference takes priority; the manifest value, read with
        // GET_META_DATA (flag 128), applies only when no preference is stored.
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null && (bundle = applicationInfo.metaData) != null && bundle.containsKey("firebase_messaging_auto_init_enabled")) {
                    return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                }
            }
            // Null means there is no explicit setting, and that includes the case where the
            // package cannot be found.
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getStoredToken() {
        // This lazy read is not synchronized, unlike load; the preference is read only on the
        // first call, and a missing value stays cached as null.
        if (!this.initialized) {
            this.initialized = true;
            this.cachedValue = ((PreferenceStore) this.owner).getPreferences().getString((String) this.key, null);
        }
        return (String) this.cachedValue;
    }

    public void setStoredToken(String str) {
        Object obj = this.owner;
        SharedPreferences.Editor editorEdit = ((PreferenceStore) obj).getPreferences().edit();
        editorEdit.putString((String) this.key, str);
        editorEdit.apply();
        // The cache is set directly, so getStoredToken returns the new value at once without
        // reading the preferences again.
        this.cachedValue = str;
    }

    public FirebaseAutoInitManager(PreferenceStore preferenceStore, String str) {
        this.owner = preferenceStore;
        // The key is checked for emptiness before it is stored.
        Preconditions2.checkNotEmpty(str);
        this.key = str;
    }
}
