/*
 * Connects the AppLovin SDK to the ad-network provider contract. Each entry point first checks for
 * the AppLovin settings class, and logs an error and refuses when that check fails. initialize
 * also skips setup when the key is blank. The three request methods pass the id to requestAd, each
 * with a callback object for its ad format.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

public final class AppLovinProvider extends AdNetworkProvider {
    @Override
    public final boolean isReady() {
        if (!ErrorLogger.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
            SdkUtils.logError("AppLovinImp", "applovin imp error");
            return false;
        }
        return true;
    }

    @Override
    public final boolean canShow(Activity activity) {
        if (!ErrorLogger.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
            SdkUtils.logError("AppLovinImp", "applovin imp error");
            NetworkClient.reportError(activity, "applovin imp error");
            return false;
        }
        return true;
    }

    /**
     * Returns without starting the SDK when the class check fails or the key is blank; otherwise
     * it builds settings from the context and starts the SDK for that key.
     */
    public static void initialize(Context context, String str) {
        SdkUtils.logInfo("AppLovinImp", "initialize");
        if (!ErrorLogger.isClassAvailable("com.applovin.sdk.AppLovinSdkSettings")) {
            SdkUtils.logError("AppLovinImp", "applovin imp error");
        } else {
            if (ErrorLogger.isBlank(str)) {
                return;
            }
            AppLovinSdk.getInstance(str, new AppLovinSdkSettings(context), context).initializeSdk();
        }
    }

    @Override
    public final void requestStandardBannerAd(String str) {
        requestAd(str, new BannerRequestCallback());
    }

    @Override
    public final void requestInterstitialAd(String str) {
        // Interstitial and rewarded requests use different callback classes, each built with its
        // own integer argument.
        requestAd(str, new ProviderRequestCallback(2));
    }

    @Override
    public final void requestRewardedVideoAd(String str) {
        requestAd(str, new ProviderRequestAction(1));
    }
}
