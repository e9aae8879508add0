/*
 * Broadcast receiver whose type picks one of two jobs. For type 0 it shows the new-version dialog
 * from the "json" extra of a matching broadcast. For any other type it refreshes the hub's Leitner
 * badge on a ready-count change broadcast. A broadcast with an empty or different action is
 * ignored in both cases.
 */
package ir.tapsell.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.ActivityHub;

public final class ActivityReceiver extends BroadcastReceiver {
    // 0: new-version broadcast, otherwise leitner ready-count change
    public final int type;
    public final ActivityHub hub;

    public ActivityReceiver(ActivityHub activityHub, int type) {
        this.type = type;
        this.hub = activityHub;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action) && action.equals("com.calrirel.picodic.startup.newversion")) {
                    try {
                        // A wrongly typed extra, or any exception from the dialog, is logged under
                        // newVersionReceiver and swallowed, so onReceive does not throw from this
                        // path.
                        UpdateNotifier.showNewVersionDialog(this.hub, (JSONObject) intent.getSerializableExtra("json"));
                        return;
                    } catch (Exception e) {
                        ErrorLogger.logException("newVersionReceiver", e);
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                String action2 = intent.getAction();
                if (!TextUtils.isEmpty(action2) && action2.equals("com.picodic.leitner.readycount.change")) {
                    this.hub.updateBadgeLeitner();
                    return;
                }
                return;
        }
    }
}
