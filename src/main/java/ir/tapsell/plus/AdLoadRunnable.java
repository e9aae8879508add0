/*
 * Reports an ad-load failure to a native video ad listener, picking the callback by the mode given
 * at construction.
 */
package ir.tapsell.plus;

import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener;

public final class AdLoadRunnable implements Runnable {
    public final int mode;
    public final TapsellNativeVideoAdLoadListener listener;

    public AdLoadRunnable(TapsellNativeVideoAdLoadListener tapsellNativeVideoAdLoadListener, int i) {
        this.mode = i;
        this.listener = tapsellNativeVideoAdLoadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 reports that no ad is available, and any other value, negative ones included,
        // reports a missing network.
        switch (this.mode) {
            case 0:
                this.listener.onNoAdAvailable();
                return;
            default:
                this.listener.onNoNetwork();
                return;
        }
    }
}
