// Stand-in for Firebase Cloud Messaging's service base class (firebase-messaging): no messages
// arrive from a server here; onMessageReceived runs when something hands it a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null here; Firebase's base service returns its own binder.
        return null;
    }
}
