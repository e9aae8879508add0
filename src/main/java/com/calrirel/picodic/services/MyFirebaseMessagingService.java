/*
 * Receives Firebase data messages and converts the data map into a push Message. It logs a
 * notif_Receive analytics event carrying the message id, then rebroadcasts the message to
 * PushBroadcastReceiver within this app. Messages with no data payload are ignored.
 */
package com.calrirel.picodic.services;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calrirel.picodic.push.Message;
import com.calrirel.picodic.push.PushBroadcastReceiver;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.PushMessageFactory;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The message travels as a Serializable extra under the push Data key. Setting both the class
     * and the package makes the intent explicit, so it is delivered only to this app's receiver.
     */
    public synchronized static void broadcastMessage(MyFirebaseMessagingService messagingService, Message message) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.calrirel.picodic.push.Data", message);
        Intent intent = new Intent("com.calrirel.picodic.push.intent.RECEIVE");
        intent.putExtras(bundle);
        intent.setClass(messagingService, PushBroadcastReceiver.class);
        intent.setPackage(messagingService.getPackageName());
        messagingService.sendBroadcast(intent);
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                Message message = PushMessageFactory.fromData(remoteMessage.getData());
                // Analytics failures are caught on their own so that the broadcast below still
                // runs.
                try {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    Bundle params = new Bundle();
                    params.putInt("id", message.Id);
                    firebaseAnalytics.logEvent("notif_Receive", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                broadcastMessage(this, message);
            }
        } catch (Exception e) {
            ErrorLogger.logException("MyFirebaseMessaging-onMessageReceive", e);
            e.printStackTrace();
        }

    }
}
