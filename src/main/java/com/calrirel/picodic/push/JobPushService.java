/*
 * Moves notification display for a received push Message off the broadcast path. receiveMessage
 * enqueues the message as work, and onHandleWork later shows it through PushNotifier.
 */
package com.calrirel.picodic.push;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.PushNotifier;

public class JobPushService extends JobIntentService {
    private static final String KEY_PUSH_DATA = "msg";

    public static void receiveMessage(Context context, Message msg) {
        Intent intent = new Intent(context, JobPushService.class);
        intent.putExtra(KEY_PUSH_DATA, msg);
        // Every call uses the same job id, so all messages go through this service's single work
        // queue.
        JobIntentService.enqueueWork(context, JobPushService.class, 8940200, intent);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        try {
            PushNotifier.showNotification(this, (Message) intent.getSerializableExtra(KEY_PUSH_DATA));
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("JPS-onHandleWork", e);
        }
    }
}
