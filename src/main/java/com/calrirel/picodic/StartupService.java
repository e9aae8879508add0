package com.calrirel.picodic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;

import ir.tapsell.plus.ApiRequest;
import ir.tapsell.plus.Clock;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.StartupConfigCallback;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.TextActionHelper;
import ir.tapsell.plus.WebServiceUtils;

/**
 * Background job that fetches the startup config at most once a day (Clock.isSameDay).
 */
public class StartupService extends JobIntentService {

    public static final String Action_New_Version = "com.calrirel.picodic.startup.newversion";

    /**
     * compares the versionCode in json with the current versionCode.
     * if the first is bigger, broadcast Action_New_Version along with json data.
     *
     * @param context Application context
     * @param json    data received from webservice
     */
    public static void checkNewVersion(Context context, JSONObject json) {
        int newVersion = json.getInteger("versionCode");
        int currentVersion = TextActionHelper.getVersionCode(context);
        // A broadcast is sent only when the server's versionCode is strictly greater than the
        // installed one.
        if (currentVersion < newVersion) {
            Intent intent = new Intent(Action_New_Version);
            intent.putExtra("json", json);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * enqueue a startup service.
     *
     * @param context Application context
     */
    public static void checkStartup(Context context) {
        // The job id must stay the same for every enqueue of this service.
        enqueueWork(context, StartupService.class, 8940100, new Intent(context, StartupService.class));
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {

        try {
            final long currentTime = Clock.currentTimeMillis();
            final SharedPreferences sp = this.getSharedPreferences("Main", Context.MODE_PRIVATE);
            final long lastTime = sp.getLong("pref_LastConfigTime", 0);
            final boolean isPremium = Sy.isPurchased(this, 4);

            // Request the startup config unless the last config time rules it out
            if (lastTime == 0 || !Clock.isSameDay(currentTime, lastTime)) {
                String token = WebServiceUtils.sessionToken;
                ApiRequest apiRequest = new ApiRequest(this, "other/startup");
                // The request sends p as "1" or "0" to mark a premium user.
                apiRequest.adParams.put("p", isPremium ? "1" : "0");
                apiRequest.enabled = false;
                apiRequest.fetchAsync(new StartupConfigCallback(this, currentTime));
            }
        } catch (Exception e) {
            ErrorLogger.logException("SS-onHandleWork", e);
            e.printStackTrace();
        }
    }

}
