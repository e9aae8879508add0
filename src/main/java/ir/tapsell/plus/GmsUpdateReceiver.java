/*
 * Receives broadcasts and acts only when the Uri names the package com.google.android.gms. When it
 * does, it clears the connection helper's pending result, posts message 3 to the API manager's
 * handler, dismisses the AlertDialog held in the PrivacyManager's payload if it is showing, and
 * unregisters itself. registeredContext is the context to unregister from. That step runs only
 * while the field is non-null, and the field is cleared afterwards, so a later matching broadcast
 * does not try to unregister again.
 */
package ir.tapsell.plus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

public final class GmsUpdateReceiver extends BroadcastReceiver
{
    public final PrivacyManager dialogHolder;
    public Context registeredContext;

    public GmsUpdateReceiver(final PrivacyManager dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {

        final Uri data = intent.getData();

        // A broadcast without a data Uri leaves this null, so the check below ignores it.
        String schemeSpecificPart = null;
        if (data != null) {
            schemeSpecificPart = data.getSchemeSpecificPart();
        }
        // For a package Uri, the scheme-specific part is the package name. Only this one package
        // is handled.
        if ("com.google.android.gms".equals(schemeSpecificPart)) {

            final PrivacyManager dialogHolder = this.dialogHolder;

            final ApiConnectionHelper helper = (ApiConnectionHelper) ((ConnectionHolder) dialogHolder.target).helper;

            helper.pendingResult.set(null);

            final Handler handler = helper.apiManager.handler;
            handler.sendMessage(handler.obtainMessage(3));

            final Object payload = dialogHolder.payload;

            // The payload must be an AlertDialog, or this cast fails.
            final Dialog alertDialog = (AlertDialog)payload;

            final boolean showing = alertDialog.isShowing();
            if (showing) {
                alertDialog.dismiss();
            }
            // Synchronizing on the receiver makes reading, unregistering and clearing
            // registeredContext one step relative to other code that locks this receiver.
            synchronized (this) {
                final Context registeredContext = this.registeredContext;
                if (registeredContext != null) {
                    registeredContext.unregisterReceiver(this);
                }
                this.registeredContext = null;
            }
        }
    }
}
