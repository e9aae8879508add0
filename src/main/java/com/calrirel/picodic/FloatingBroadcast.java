/*
 * Starts the floating-icon service and the clipboard monitor service when any broadcast arrives,
 * each only if its stored flag is true.
 */
package com.calrirel.picodic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.tapsell.plus.AppDbUtils;

public class FloatingBroadcast extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both flags default to false, so neither service starts until the flag has been stored as
        // true.
        if (AppDbUtils.getPrefBoolean(context, "ISA", false)) {
            FloatingService.startFromContext(context);
        }

        if (AppDbUtils.getPrefBoolean(context, "ISA2", false)) {
            ClipboardMonitorService2.start(context);
        }
    }
}
