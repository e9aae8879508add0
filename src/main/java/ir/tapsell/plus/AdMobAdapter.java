/*
 * Lets AdMob be used only when the Google Mobile Ads class is present, and creates one AdMob ad
 * object per zone for each ad format. initializeAdMob checks for that class, then checks the
 * TAPSELL_ADMOB_AUTO_INITIALIZE setting, and only when both pass starts MobileAds with an
 * AdMobInitListener. isReady and canShow repeat the class check at request time and at show time.
 * Each request method wraps the GDPR manager's extra, cast to AdRequest, in a format-specific
 * AdMob object and stores it under the zone id with putZoneAd.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public final class AdMobAdapter extends AdNetwork {
    public static void initializeAdMob(Context context) {
        // A missing SDK class only logs an error; no initialization is attempted in that case.
        boolean exist = ErrorLogger.classExists("com.google.android.gms.ads.MobileAds");
        if (!exist) {
            SdkUtils.logError("AdMobImp", "admob imp error");
        } else if (isAdNetworkAllowed(context, "TAPSELL_ADMOB_AUTO_INITIALIZE")) {
            SdkUtils.logInfo("AdMobImp", "initializing");
            MobileAds.initialize(context, new AdMobInitListener());
        }
    }

    @Override
    public boolean isReady() {
        SdkUtils.log(3, SdkUtils.prefixTag("AdMobImp"), "checkClassExistInRequest", null);
        boolean exist = ErrorLogger.classExists("com.google.android.gms.ads.MobileAds");
        if (exist) {
            return true;
        } else {
            SdkUtils.logError("AdMobImp", "admob imp error");
            return false;
        }
    }

    @Override
    public boolean canShow(Activity activity) {
        SdkUtils.log(3, SdkUtils.prefixTag("AdMobImp"), "checkClassExistInShowing", null);
        boolean exist = ErrorLogger.classExists("com.google.android.gms.ads.MobileAds");
        if (exist) {
            return true;
        } else {
            SdkUtils.logError("AdMobImp", "admob imp error");
            // Unlike isReady, a failure at show time is also reported remotely, with the activity
            // passed as context.
            NetworkClient.sendErrorReport(activity, "admob imp error");
            return false;
        }
    }

    @Override
    public void requestInterstitialAd(String zoneId) {
        // getExtra must return an AdRequest, or this cast throws ClassCastException; the same
        // holds for each request method below.
        final AdMobInterstitial AdMobAdapterInterstitial = new AdMobInterstitial((AdRequest) getGdprManager().getExtra());
        putZoneAd(zoneId, AdMobAdapterInterstitial);
    }

    @Override
    public void requestNativeBannerAd(String zoneId) {
        final AdMobNativeBanner AdMobAdapterNativeBanner = new AdMobNativeBanner((AdRequest) getGdprManager().getExtra());
        putZoneAd(zoneId, AdMobAdapterNativeBanner);
    }

    @Override
    public void requestRewardedVideoAd(String zoneId) {
        final AdMobRewardedVideo AdMobAdapterRewardedVideo = new AdMobRewardedVideo((AdRequest) getGdprManager().getExtra());
        putZoneAd(zoneId, AdMobAdapterRewardedVideo);
    }

    @Override
    public void requestStandardBannerAd(String zoneId) {
        final AdMobStandardBanner AdMobAdapterStandardBanner = new AdMobStandardBanner((AdRequest) getGdprManager().getExtra());
        putZoneAd(zoneId, AdMobAdapterStandardBanner);
    }
}
