// Stand-in for the TapsellPlus ad SDK (ir.tapsell.plus.TapsellPlus), which no registry serves: ads never fill.
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ir.tapsell.plus.model.AdNetworkError;
import ir.tapsell.plus.model.AdNetworks;

public final class TapsellPlus {
    private TapsellPlus() {
    }

    public static void initialize(Context context, String appKey, TapsellPlusInitListener listener) {
        // Always reports failure; TapsellPlus would initialize its ad networks instead.
        if (listener != null) {
            listener.onInitializeFailed(AdNetworks.TAPSELL, new AdNetworkError("ads are not available"));
        }
    }

    public static void setDebugMode(int logLevel) {
    }

    public static AdHolder createAdHolder(Activity activity, ViewGroup container, int layoutId) {
        return new AdHolder(container);
    }

    public static void requestNativeAd(Activity activity, String zoneId, AdRequestCallback callback) {
        callback.error("No ad available");
    }

    /**
     * This and the other show methods below do nothing and never call their listener.
     */
    public static void showNativeAd(Activity activity, String responseId, AdHolder adHolder, AdShowListener listener) {
    }

    public static void showStandardBannerAd(Activity activity, String responseId, ViewGroup container, AdShowListener listener) {
    }

    public static void showInterstitialAd(Activity activity, String responseId, AdShowListener listener) {
    }

    public static void destroyNativeBanner(Activity activity, String responseId) {
    }
}
