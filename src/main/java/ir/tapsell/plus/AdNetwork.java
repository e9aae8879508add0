/*
 * Base class for one ad network: subclasses supply readiness, the canShow check and the per-type
 * request methods. The base keeps two maps keyed by zone local id: showHandlers holds the BannerAd
 * used for showing, and zoneAds holds the AdNetworkCallbacks that perform requests and shows.
 * requestAd routes an AdTypeEnum to the matching request method. showAd2 checks canShow, may call
 * requestAd, then hands off to showAdFromAdNetwork2, which needs both map entries for the zone.
 * initGdprManager sets adNetwork, which the error models in the show path read, and sets
 * gdprManager.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import ir.tapsell.plus.gdprPackage.adGdprManagers.GeneralGdprManager;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.show.ShowParameter;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public abstract class AdNetwork
{
    /**
     * Keyed by zone local id; showAdFromAdNetwork2 casts each value to BannerAd and treats a
     * missing entry as an ad that is not ready.
     */
    public final HashMap showHandlers = new HashMap<>();
    public AdNetworkEnum adNetwork;
    /**
     * Keyed by zone local id and holds the AdNetworkCallbacks used to request and show; putZoneAd
     * writes it and getZoneAd reads it.
     */
    public final HashMap zoneAds = new HashMap<>();
    public GeneralGdprManager gdprManager;

    /**
     * Returns false only when the app's manifest metadata holds metaDataKey set to false; a
     * missing metadata bundle, a missing key or a failed package lookup all yield true.
     */
    public static boolean isAdNetworkAllowed(Context activity, String metaDataKey)
    {
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            boolean isAllowed = applicationInfo.metaData == null || applicationInfo.metaData.getBoolean(metaDataKey, true);
            SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("AdNetworkImp"), "Has the user allowed AdServer to initialize other ad networks? " + isAllowed, null);
            return isAllowed;
        } catch (PackageManager.NameNotFoundException exception) {
            SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("AdNetworkImp"), "User hasn't specified manifest meta for initializing this adNetwork. Using default config.", null);
            exception.printStackTrace();
        }
        return true;
    }

    public abstract boolean isReady();

    public abstract void requestRewardedVideoAd(String zoneId);

    public abstract void requestInterstitialAd(String zoneId);

    /**
     * Standard banner, native banner and native video requests do nothing unless a subclass
     * overrides them, while rewarded video and interstitial requests must be implemented.
     */
    public void requestStandardBannerAd(String zoneId) {

    }

    public void requestNativeBannerAd(String zoneId) {
    }

    public void requestNativeVideoAd(String zoneId) {
    }

    public abstract boolean canShow(Activity activity);


    /**
     * Needs a BannerAd in showHandlers and an AdNetworkCallbacks in zoneAds, both under the
     * parameter's zone local id, while zoneId is the network-side id passed into the show params.
     * If either entry is missing, an error model goes to the callback and a toast shows the same
     * text.
     */
    public void showAdFromAdNetwork2(Activity activity, final ShowParameter parameter,
                                     final String zoneId, final AdTypeEnum adType, final io.sentry.p callback) {
        SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("AdNetworkImp"), "showAdFromAdNetwork() Called.", null);
        final BannerAd currentShowAd = (BannerAd) showHandlers.get(parameter.getZoneLocalId());

        if (currentShowAd == null) {
            callback.b(new AdNetworkErrorModel(zoneId, this.adNetwork, "Ad is not ready"));
            NetworkClient.showToast(activity, "Ad is not ready");
        } else {
            // The stored BannerAd gets the current activity before the show params are built from
            // it.
            currentShowAd.activity = activity;
            AdNetworkCallbacks ad = getZoneAd(parameter.getZoneLocalId());
            if (ad != null) {
                ad.show(parameter.createAdNetworkShowParams(activity, currentShowAd, zoneId, adType, callback));
            } else {
                callback.b(new AdNetworkErrorModel(zoneId, this.adNetwork, "This Ad Type Is Not Initialized In This AdNetwork!"));
                NetworkClient.showToast(activity, "This Ad Type Is Not Initialized In This AdNetwork!");
            }
        }

    }


    public void showAd2(Activity activity, final ShowParameter parameter,
                        final String zoneId, final AdTypeEnum adType, final io.sentry.p callback) {

        SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("AdNetworkImp"), "showAd() Called.", null);

        // When this network can show and the zone has no registered callbacks, the zone first gets
        // a request of the parameter's ad type, so the subclass's request method runs before the
        // lookup in showAdFromAdNetwork2. When it cannot show, a task carrying the callback and
        // zone id is posted instead.
        if (this.canShow(activity)) {
            if (getZoneAd(parameter.getZoneLocalId()) == null) {
                requestAd(parameter.getAdType(), parameter.getZoneLocalId());
            }
            this.showAdFromAdNetwork2(activity, parameter, zoneId, adType, callback);

        } else {
            DictionaryEntryLoader.post(new TaskRunnable(this, callback, zoneId, 10));
        }
    }


    /**
     * Switching on a null adTypeEnum throws NullPointerException, and any constant without a case
     * here is ignored.
     */
    public final void requestAd(AdTypeEnum adTypeEnum, String zoneLocalId) {
        switch (adTypeEnum) {
            case STANDARD_BANNER: {
                requestStandardBannerAd(zoneLocalId);
                break;
            }
            case NATIVE_BANNER: {
                requestNativeBannerAd(zoneLocalId);
                break;
            }
            case INTERSTITIAL: {
                requestInterstitialAd(zoneLocalId);
                break;
            }
            case REWARDED_VIDEO: {
                requestRewardedVideoAd(zoneLocalId);
                break;
            }
            case NATIVE_VIDEO: {
                requestNativeVideoAd(zoneLocalId);
                break;
            }
        }
    }

    /**
     * A second put for the same zone id replaces the earlier callbacks.
     */
    public final void putZoneAd(String zoneId, AdNetworkCallbacks callbacks) {
        if (zoneAds != null) {
            zoneAds.put(zoneId, callbacks);
        }
    }

    public final GeneralGdprManager getGdprManager() {
        return gdprManager;
    }

    /**
     * Returns null when nothing was registered for the zone id.
     */
    public final AdNetworkCallbacks getZoneAd(String zoneId) {
        if (zoneAds != null) {
            return (AdNetworkCallbacks) zoneAds.get(zoneId);
        }
        return null;
    }

    /**
     * Looks up the manager class name registered for network, creates an instance through its
     * public no-argument constructor, stores it in the registry, and then reads gdprManager back
     * from the registry. Reflection failures are only printed, so gdprManager then gets whatever
     * the registry already held for network, possibly null. A network with no registered class
     * name passes null to Class.forName, and this catch does not cover the resulting
     * NullPointerException.
     */
    public final void initGdprManager(AdNetworkEnum network) {
        this.adNetwork = network;
        PrivacyManager.getInstance();
        GdprManagerRegistry.getInstance();
        String className = (String) GdprManagerRegistry.managerClassNames.get(network);
        try {
            GeneralGdprManager manager = (GeneralGdprManager) Class.forName(className).getConstructor().newInstance();
            GdprManagerRegistry.managers.put(network, manager);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException | ClassNotFoundException e) {
            e.getMessage();
            e.printStackTrace();
        }
        PrivacyManager.getInstance();
        GdprManagerRegistry.getInstance();
        gdprManager = (GeneralGdprManager) GdprManagerRegistry.managers.get(network);
    }
}
