/*
 * Broadcast receiver with an empty onReceive: delivered broadcasts are accepted and have no
 * effect.
 */
package ir.tapsell.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the hub for the floating and clipboard service change broadcasts. It holds no
 * reference to the hub, and the hub shows no service state, so the broadcasts need no action.
 */
public final class ServicesChangedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
