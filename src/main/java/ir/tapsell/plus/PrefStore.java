/*
 * A lazily created singleton over SharedPreferences that reads and writes string values. Other
 * code must assign the preferences field before any read or write, or getPreferences throws.
 */
package ir.tapsell.plus;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public final class PrefStore {
    /**
     * Fifteen minutes in milliseconds: 15 × 60 × 1000 = 900000.
     */
    public static final Long DEFAULT_EXPIRY_MILLIS = TimeUnit.MINUTES.toMillis(15);
    public static PrefStore instance;
    public SharedPreferences preferences;

    public final SharedPreferences getPreferences() {
        SharedPreferences p = preferences;
        if (p == null) {
            throw new RuntimeException("pref in null");
        }
        return p;
    }

    public static PrefStore getInstance() {
        // The second null check inside the lock keeps two racing threads from both creating an
        // instance.
        if (instance == null) {
            synchronized (PrefStore.class) {
                if (instance == null) {
                    SdkUtils.log(3, SdkUtils.prefixTag("PreferencesManager"), "make instance", null);
                    instance = new PrefStore();
                }
            }
        }
        return instance;
    }

    public final String getString(String key) {
        // A missing key yields the empty string, never null.
        return getPreferences().getString(key, "");
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }
}
