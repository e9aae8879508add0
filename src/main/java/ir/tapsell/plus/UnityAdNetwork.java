/*
 * Unity Ads network adapter. Initialization, isReady and canShow first check that the Unity
 * initialization listener class is on the classpath and log an error when it is not.
 * Initialization also needs the TAPSELL_UNITY_ADS_AUTO_INITIALIZE setting to be allowed for the
 * context. The request methods register a loader per zone id through putZoneAd.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;

public final class UnityAdNetwork extends AdNetwork {
    public static void initializeUnityAds(Context context, String gameId){
            if (!ErrorLogger.isClassAvailable("com.unity3d.ads.IUnityAdsInitializationListener")) {
                SdkUtils.logError("UnityAdImp", "unity ads imp error");
            } else if (isAdNetworkAllowed(context, "TAPSELL_UNITY_ADS_AUTO_INITIALIZE")) {
                UnityAds.initialize(context, gameId, new UnityInitListener());
            }

    }

    @Override
    public final boolean isReady() {
        if (ErrorLogger.isClassAvailable("com.unity3d.ads.IUnityAdsInitializationListener")) {
            return true;
        }
        SdkUtils.logError("UnityAdImp", "unity ads imp error");
        return false;
    }

    @Override
    public final boolean canShow(Activity activity) {
        if (ErrorLogger.isClassAvailable("com.unity3d.ads.IUnityAdsInitializationListener")) {
            return true;
        }
        SdkUtils.logError("UnityAdImp", "unity ads imp error");
        // Unlike isReady, a missing class here is also sent as an error report with the activity.
        NetworkClient.sendErrorReport(activity, "unity ads imp error");
        return false;
    }

    @Override
    public final void requestRewardedVideoAd(String zoneId){
        // Rewarded and interstitial requests register the same kind of loader for the zone; only
        // banners use a different one.
        putZoneAd(zoneId, new DictionaryEntryLoader(1));
    }

    @Override
    public final void requestInterstitialAd(String zoneId){
        putZoneAd(zoneId, new DictionaryEntryLoader(1));
    }

    @Override
    public final void requestStandardBannerAd(String zoneId){
        putZoneAd(zoneId, new UnityStandardBanner());
    }
}
