/*
 * Compares the versionCode in a server answer with the installed one and either hands the answer
 * to StartupService or shows a fixed toast.
 */
package ir.tapsell.plus;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.StartupService;

/**
 * Handles the answer of a version check the user asked for: a newer version is announced the
 * same way as at startup, otherwise the user is told the app is up to date.
 */
public abstract class ResponseUtils {

    public static void handleResponse(Activity activity, JSONObject response) {
        // A null answer, a missing key or an equal code all take the toast branch; for example,
        // server 42 against installed 42 is not newer.
        if (response != null && response.containsKey("versionCode")
                && response.getIntValue("versionCode") > TextActionHelper.getVersionCode(activity)) {
            StartupService.checkNewVersion(activity, response);
        } else {
            ToastUtil.showToast(activity, "شما آخرین نسخه برنامه را دارید", 1);
        }
    }
}
