/*
 * Request callback that first saves requestTime under pref_LastConfigTime, then passes the result
 * to StartupService only if it contains a versionCode.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.StartupService;

/**
 * Result of the "other/startup" request: records when the config was fetched, so StartupService
 * asks again only on another day, and announces a newer app version if the server has one.
 */
public final class StartupConfigCallback extends AppDbUtils {
    public final Context context;
    public final long requestTime;

    public StartupConfigCallback(Context context, long requestTime) {
        super(12);
        this.context = context;
        this.requestTime = requestTime;
    }

    @Override
    public void onResult(JSONObject result) {
        // The time is saved before the result is examined, so a null result still counts as a
        // fetch.
        AppDbUtils.getPrefs(context).edit().putLong("pref_LastConfigTime", requestTime).apply();
        if (result != null && result.containsKey("versionCode")) {
            StartupService.checkNewVersion(context, result);
        }
    }
}
