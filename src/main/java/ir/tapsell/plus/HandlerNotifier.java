/*
 * Forwards each state change to the owner's Handler as message 1 carrying the boxed flag, so the
 * change is handled later on that Handler's thread rather than in the caller.
 */
package ir.tapsell.plus;

import android.os.Handler;

public final class HandlerNotifier implements StateListener {
    public final HandlerHost owner;

    public HandlerNotifier(HandlerHost owner) {
        this.owner = owner;
    }

    @Override
    public final void notifyState(boolean z) {
        Handler handler = this.owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
