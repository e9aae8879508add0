package ir.tapsell.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.calrirel.picodic.v2.FragmentAccount;

/**
 * mode chooses the behaviour: 0 refreshes the account profile, 1 hands work to the Glide executor,
 * and anything else handles connectivity. target must have the type that mode's branch casts it
 * to.
 */
public final class MultiModeReceiver extends BroadcastReceiver {
    public Object target;
    public final int mode;

    public MultiModeReceiver (int m ,Object o){
        this.mode=m;
        target=o;
    }

    /**
     * Connectivity mode with no target. target must be set before registerConnectivityReceiver,
     * which dereferences it.
     */
    public MultiModeReceiver (){
        this.mode=2;
    }

    public void registerConnectivityReceiver() {
        // only queries the log level; nothing is logged
        if (!Log.isLoggable("FirebaseMessaging", 3) && Build.VERSION.SDK_INT == 23) {
            Log.isLoggable("FirebaseMessaging", 3);
        }
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ((ReceiverOwner) this.target).messaging.c.registerReceiver(this, intentFilter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      switch (mode){
          case 0:
              String action = intent.getAction();
              // Null and unrelated actions are ignored.
              if (action != null && action.equals("com.picodic.user.info.changed")) {
                  ((FragmentAccount) target).fillProfile();
              }
              break;
          case 1:
              final com.bumptech.glide.manager.j jVar = (com.bumptech.glide.manager.j) target;
              com.bumptech.glide.manager.j.g.execute(new DispatchRunnable(jVar,2));

              break;
          default:
              final ReceiverOwner firebaseMessaging = (ReceiverOwner) target;
              // A null target means this receiver has already unregistered. Nothing happens until
              // connected.
              if (firebaseMessaging != null && firebaseMessaging.isConnected()) {
                  // only queries the log level; nothing is logged
                  if (!Log.isLoggable("FirebaseMessaging", 3) && Build.VERSION.SDK_INT == 23) {
                      Log.isLoggable("FirebaseMessaging", 3);
                  }
                  ((ReceiverOwner) target).messaging.getClass();
                  FirebaseMessaging.b(0L, firebaseMessaging);
                  ((ReceiverOwner) target).messaging.c.unregisterReceiver(this);
                  // Clearing target turns any broadcast that arrives later into a no-op.
                  target = null;
              }
              break;
      }
    }
}
