// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk.Tapsell): no ad is ever available.
package ir.tapsell.sdk;

import android.content.Context;

public final class Tapsell {
    private Tapsell() {
    }

    /**
     * Always answers onNoAdAvailable at once; showAd always fails.
     */
    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options, TapsellAdRequestListener listener) {
        if (listener != null) {
            listener.onNoAdAvailable();
        }
    }

    public static void showAd(Context context, String zoneId, String adId, TapsellShowOptions options, TapsellAdShowListener listener) {
        if (listener != null) {
            listener.onError("no ad");
        }
    }
}
