/*
 * Immutable holder that keeps two ActivityResultLauncher references together, so one caller can
 * hand both a request launcher and a result launcher to another as a single value.
 */
package ir.tapsell.plus;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherPair {
    public final androidx.activity.result.ActivityResultLauncher requestLauncher;
    public final androidx.activity.result.ActivityResultLauncher resultLauncher;

    public LauncherPair(androidx.activity.result.ActivityResultLauncher requestLauncher, androidx.activity.result.ActivityResultLauncher resultLauncher) {
        super();
        this.requestLauncher = requestLauncher;
        this.resultLauncher = resultLauncher;
    }
}
