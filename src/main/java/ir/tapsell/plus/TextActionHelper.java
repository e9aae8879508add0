/*
 * Reads the app's own PackageInfo to report its version code and name, and opens the system
 * chooser to share plain text.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version and text sharing.
 */
public final class TextActionHelper {

    private TextActionHelper() {
    }

    /**
     * Returns null after logging when the package manager cannot find the app's own package.
     */
    private static PackageInfo getPackageInfo(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.logException("TAH-getPackageInfo", e);
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context c) {
        PackageInfo info = getPackageInfo(c);
        // 0 means the lookup failed; versionCode is deprecated but still read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context c) {
        PackageInfo info = getPackageInfo(c);
        // Both a failed lookup and a missing version name give an empty string, never null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static void shareText(Activity a, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The null chooser title lets the system show its default title, and starting from the
        // Activity needs no new-task flag.
        a.startActivity(Intent.createChooser(intent, null));
    }
}
