/*
 * Abstract base whose subclasses supply the app's storage paths, with static theme helpers beside
 * them. Three helpers return the saved night-mode preference and three return whether the current
 * configuration is dark; the saved choice and the applied state can differ, for example when the
 * choice is to follow the system.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;

/**
 * Base of the storage layouts (StorageLocation) and the app's dark-mode helpers.
 */
public abstract class CoroutineCallUtils {

    public abstract String getFavoritesDir();

    public abstract String getBackupDir();

    public abstract String getFavoritesPath(Context context);

    public abstract String getDbDir(Context context);

    public abstract String getBackupPath(Context context);

    public abstract File getOnlineTtsDir(Context context);

    /**
     * The saved night mode ("pref_darkmode2"), an AppCompatDelegate.MODE_NIGHT_* value.
     */
    public static int getNightMode(Context context) {
        // With nothing saved, MODE_NIGHT_FOLLOW_SYSTEM, which is -1, is returned.
        return AppDbUtils.getPrefInt(context, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "pref_darkmode2");
    }

    public static int currentDarkMode(Context context) {
        return getNightMode(context);
    }

    public static int getUiMode(Context context) {
        return getNightMode(context);
    }

    /**
     * True when the dark theme is in effect for this context.
     */
    public static boolean isDarkTheme(Context context) {
        // Masks out the night bits of uiMode; e.g. UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED
        // gives false.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isNightMode(Context context) {
        return isDarkTheme(context);
    }

    public static boolean isNightModeEnabled(Context context) {
        return isDarkTheme(context);
    }
}
