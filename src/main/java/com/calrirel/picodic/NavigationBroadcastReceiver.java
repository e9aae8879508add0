/*
 * Turns ActivityHub's enableBottomNavigation flag off or on when a matching navigation broadcast
 * arrives; NavigationListener checks that flag before navigating.
 */
package com.calrirel.picodic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NavigationBroadcastReceiver extends BroadcastReceiver {
    public final ActivityHub hub;

    public NavigationBroadcastReceiver(ActivityHub activityHub) {
        this.hub = activityHub;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Intents with any other action leave the flag unchanged.
            boolean equals = intent.getAction().equals("com.picodic.navigation.disable");
            ActivityHub activityHub = this.hub;
            if (equals) {
                activityHub.enableBottomNavigation = false;
            }
            if (intent.getAction().equals("com.picodic.navigation.enable")) {
                activityHub.enableBottomNavigation = true;
            }
        }
    }
}
