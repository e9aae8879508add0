/*
 * On each broadcast it receives, it calls handleBroadcast on every DownloadSession in
 * DownloadSession.instances and then unregisters itself, so each registration reacts once.
 */
package ir.tapsell.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {
    public static final AtomicReference REFERENCE = new AtomicReference<>();

    public final Context context;

    public ShutdownReceiver(Context context) {
        this.context = context;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // DownloadSession.lock is held for the whole loop over the instances.
        synchronized (DownloadSession.lock) {
            for (DownloadSession session : (Collection<DownloadSession>) DownloadSession.instances.values()) {
                session.handleBroadcast();
            }
        }
        // Uses the constructor's context, which must be the one the receiver was registered with,
        // or Android throws IllegalArgumentException.
        this.context.unregisterReceiver(this);
    }
}
