/*
 * Adapts AdMob native ads to the SDK's native-banner contract. A request either hands a new
 * BannerAd straight back through the request listener for Unity, Flutter and React Native hosts,
 * or posts a task for the native path. loadAdMobNativeAd builds the AdMob loader and loads with
 * the AdRequest stored at construction. Request and show each record their callback in an
 * inherited field before doing anything else, so later events reach the current caller.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.SdkPlatform;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;

public final class AdMobNativeBanner extends AdNetworkNativeBanner {
    /**
     * Request options reused by every loadAdMobNativeAd call; fixed at construction.
     */
    public final AdRequest adRequest;

    public AdMobNativeBanner(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public final void showNativeAd(AdNetworkNativeShowParams adNetworkNativeShowParams) {
        // Saved first so that onShowError below reports through this caller's callback.
        showCallback = adNetworkNativeShowParams.getAdNetworksShowCallback();
        SdkUtils.log(3, SdkUtils.tag("AdMobNativeBanner"), "showNativeAd() Called.", null);
        adNetworkNativeShowParams.getAdResponse();
        String str = "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name();
        SdkUtils.log(3, SdkUtils.tag("AdMobNativeBanner"), str, null);
        onShowError(new AdNetworkErrorModel(adNetworkNativeShowParams.getAdNetworkZoneId(), AdNetworkEnum.AD_MOB, "The Ad Response Is Not Instance of " + AdNetworkEnum.AD_MOB.name()));
    }

    @Override
    public final void requestNativeAd(GeneralAdRequestParams generalAdRequestParams, io.sentry.p listener) {
        this.requestListener = listener;
        SdkUtils.log(3, SdkUtils.tag("AdMobNativeBanner"), "requestNativeAd() Called.", null);
        // Cross-platform hosts take a separate path that does not touch the AdMob loader here.
        if (generalAdRequestParams.getSdkPlatform().equals(SdkPlatform.Unity) || generalAdRequestParams.getSdkPlatform().equals(SdkPlatform.Flutter) || generalAdRequestParams.getSdkPlatform().equals(SdkPlatform.ReactNative)) {
            generalAdRequestParams.getAdNetworkZoneId();
            BannerAd bannerAd = new BannerAd();
            io.sentry.p currentListener = this.requestListener;
            if (currentListener != null) {
                // The listener's own fields supply the request key and params passed to the posted
                // task.
                String requestKey = (String) currentListener.b_3;
                GeneralAdRequestParams requestParams = (GeneralAdRequestParams) currentListener.c;
                DictionaryEntryLoader.post(new NativeBannerShowTask(currentListener, requestKey, requestParams, bannerAd, 4));
                return;
            }
            return;
        }
        // The native platform path queues its work through DictionaryEntryLoader rather than
        // running it inline.
        DictionaryEntryLoader.post(new DelayedTask(2, this, generalAdRequestParams));
    }

    public final void loadAdMobNativeAd(GeneralAdRequestParams params) {
        // The zone id is passed as the AdMob ad unit id, and the activity supplies the context.
        AdLoader adLoader = new AdLoader.Builder(params.getActivity(), params.getAdNetworkZoneId()).forNativeAd(new NativeAdLoadedListener()).withAdListener(new NativeAdListener()).build();
        adLoader.loadAd(this.adRequest);
    }
}
