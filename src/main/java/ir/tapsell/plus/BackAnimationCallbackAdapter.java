/*
 * Bridges the platform's predictive back callbacks to a BackDispatcher. Start, progress and cancel
 * reach the dispatcher only while state.callback is non-null, and the two that carry a BackEvent
 * wrap it in a BackEventCompat first; the final invoke is forwarded without that check.
 */
package ir.tapsell.plus;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

public final class BackAnimationCallbackAdapter implements OnBackAnimationCallback {
    public final BackDispatcher dispatcher;
    public final BackState state;

    public BackAnimationCallbackAdapter(BackState state, BackDispatcher dispatcher) {
        this.state = state;
        this.dispatcher = dispatcher;
    }

    @Override  // android.window.OnBackAnimationCallback
    public final void onBackCancelled() {
        if (this.state.callback != null) {
            this.dispatcher.cancelBackProgress();
        }
    }

    @Override  // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        // Unlike the other three callbacks, this runs even when state.callback is null, so the
        // dispatcher decides what an invoke with no callback does.
        this.dispatcher.handleBackInvoked();
    }

    @Override  // android.window.OnBackAnimationCallback
    public final void onBackProgressed(BackEvent event) {
        if (this.state.callback != null) {
            this.dispatcher.updateBackProgress(new BackEventCompat(event));
        }
    }

    @Override  // android.window.OnBackAnimationCallback
    public final void onBackStarted(BackEvent event) {
        if (this.state.callback != null) {
            this.dispatcher.startBackProgress(new BackEventCompat(event));
        }
    }
}
