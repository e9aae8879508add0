/*
 * Broadcast receiver whose behaviour is chosen by the mode given to its constructor. Only mode 0
 * acts, and every other mode ignores all broadcasts.
 */
package ir.tapsell.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrirel.picodic.v2.FragmentAccount;

/**
 * mode chooses the behaviour: 0 refreshes the account profile (target is the FragmentAccount).
 */
public final class MultiModeReceiver extends BroadcastReceiver {
    public Object target;
    public final int mode;

    public MultiModeReceiver (int m ,Object o){
        this.mode=m;
        target=o;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      switch (mode){
          case 0:
              String action = intent.getAction();
              // The action is checked for null first because intents may carry no action. Any
              // action other than the user-info-changed one is ignored.
              if (action != null && action.equals("com.picodic.user.info.changed")) {
                  ((FragmentAccount) target).fillProfile();
              }
              break;
      }
    }
}
