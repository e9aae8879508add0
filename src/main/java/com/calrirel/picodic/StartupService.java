package com.calrirel.picodic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;

import ir.tapsell.plus.Dc;
import ir.tapsell.plus.IF;
import ir.tapsell.plus.Ic;
import ir.tapsell.plus.Sy;
import ir.tapsell.plus.Vo;
import ir.tapsell.plus.nL;
import ir.tapsell.plus.pL;

/**
 * Background job that fetches the startup config at most as often as Ic.c allows.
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
        int currentVersion = Vo.a(context);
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
            final long currentTime = Ic.a();
            final SharedPreferences sp = this.getSharedPreferences("Main", Context.MODE_PRIVATE);
            final long lastTime = sp.getLong("pref_LastConfigTime", 0);
            final boolean isPremium = Sy.f(this, 4);

            // Request the startup config unless the last config time rules it out
            if (lastTime == 0 || !Ic.c(currentTime, lastTime)) {
                String token = pL.a;
                nL apiRequest = new nL(this, "other/startup");
                // The request sends p as "1" or "0" to mark a premium user.
                apiRequest.d.put("p", isPremium ? "1" : "0");
                apiRequest.f = false;
                apiRequest.e(new IF(this, currentTime));
            }
        } catch (Exception e) {
            Dc.s("SS-onHandleWork", e);
            e.printStackTrace();
        }
    }

}
