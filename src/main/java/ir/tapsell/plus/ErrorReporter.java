/*
 * Helps diagnose WebView failures. describeWebView probes the system WebView, Google WebView and
 * Chrome packages, records four flags in the given OptionFlags and returns them as one log line.
 * showWebViewError uses it when an inflation error mentions WebView, logging the details and
 * showing a dialog with positive and negative buttons; any other exception is only logged.
 * isSystemPackage tests a package's application flags against a bit mask.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.InflateException;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;

public abstract class ErrorReporter {
    public static String searchPath;
    public static String host;

    static {
        host = "";
        searchPath = "";
    }

    public static String describeWebView(Activity activity, OptionFlags status) {
        String msg = "installed: nativeWebview:";
        ApplicationInfo nativeInfo = null;
        // Each probe has its own try, so a missing package or failed lookup only sets that one
        // flag false and the later probes still run.
        try {
            nativeInfo = activity.getPackageManager().getApplicationInfo("com.android.webview", 0);
        } catch (Exception e) {
        }
        status.enabled = nativeInfo != null;
        boolean webViewNativeVisible;
        try {
            webViewNativeVisible = activity.getPackageManager().getApplicationEnabledSetting("com.android.webview") == 3;
        } catch (Exception e2) {
            webViewNativeVisible = false;
        }
        status.visible = webViewNativeVisible;
        ApplicationInfo googleInfo = null;
        try {
            googleInfo = activity.getPackageManager().getApplicationInfo("com.google.android.webview", 0);
        } catch (Exception e3) {
        }
        status.active = googleInfo != null;
        boolean webViewGoogleVisible;
        try {
            webViewGoogleVisible = activity.getPackageManager().getApplicationEnabledSetting("com.google.android.webview") == 3;
        } catch (Exception e4) {
            webViewGoogleVisible = false;
        }
        status.selected = webViewGoogleVisible;
        PackageInfo chromeInfo = null;
        try {
            chromeInfo = activity.getPackageManager().getPackageInfo("com.android.chrome", 0);
        } catch (Exception e5) {
        }
        // For example, with only the system WebView present and neither enabled setting equal to
        // 3, this yields "installed: nativeWebview:true,false, googleWebview:false,false,
        // canDeviceRunChromium:null"; Chrome's version code replaces null when it is installed.
        return msg + status.enabled + "," + status.visible + ", googleWebview:" + status.active + "," + status.selected + ", canDeviceRunChromium:" + (chromeInfo != null ? Integer.valueOf(chromeInfo.versionCode) : null);
    }

    public static boolean isSystemPackage(FragmentActivity activity, String packageName) {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 1);
            // True when any bit of the mask is set in the app's flags; an unknown package returns
            // false instead of throwing.
            return packageInfo != null && (packageInfo.applicationInfo.flags & 129) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showWebViewError(BaseActivity activity, Exception ex, String prefix) {
        // Only an InflateException whose message mentions WebView gets the dialog; a null message
        // falls through to plain logging.
        if ((ex instanceof InflateException) && ex.getMessage() != null && ex.getMessage().contains("WebView")) {
            // Diagnostics are logged before the dialog is built, so they are recorded even if
            // showing it fails.
            ErrorLogger.logError(prefix, describeWebView(activity, new OptionFlags()), ex);
            String title = activity.getString(R.string.app_name);
            String message = "\u0628\u0631\u0646\u0627\u0645\u0647 Android System WebView \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0628\u0647 \u0631\u0648\u0632 \u0646\u06cc\u0633\u062a. \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647 \u0627\u06cc\u0646 \u0627\u0628\u0632\u0627\u0631 \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u062f.";
            DialogBuilder dialog = new DialogBuilder(activity, title, message);
            DialogClickHandler listener = new DialogClickHandler(20, activity);
            String msg = "\u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc";
            // The positive label and listener are set directly on fields, while the negative
            // button goes through setNegativeButton2.
            dialog.positiveText = msg;
            dialog.positiveListener = listener;
            dialog.setNegativeButton2("\u0627\u0646\u0635\u0631\u0627\u0641", new DialogClickListener2(2, activity), -1);
            dialog.show();
            return;
        }
        ErrorLogger.logException(prefix, ex);
    }
}
