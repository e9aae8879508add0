/*
 * Wraps an optional back-callback delegate chosen by API level: BackState from API 34, and the
 * base delegate on API 33. Both methods hand the stored dispatcher and view to that delegate, and
 * on older versions they do nothing.
 */
package ir.tapsell.plus;

import android.os.Build;
import android.view.View;

public final class BackCallbackHelper {
    // no delegate below API 33
    public final BackCallbackDelegate impl = (Build.VERSION.SDK_INT >= 34 ? new BackState() : Build.VERSION.SDK_INT >= 33 ? new BackCallbackDelegate() : null);
    public final BackDispatcher dispatcher;
    public final View view;

    public BackCallbackHelper(BackDispatcher callback, View view) {
        this.dispatcher = callback;
        this.view = view;
    }

    public final void setBackCallbackEnabled(boolean enabled) {
        BackCallbackDelegate backCallback = this.impl;
        if (backCallback != null) {
            backCallback.startListening(this.dispatcher, this.view, enabled);
        }
    }

    public final void clearBackCallback() {
        BackCallbackDelegate backCallback = this.impl;
        if (backCallback != null) {
            backCallback.stopListening(this.view);
        }
    }
}
