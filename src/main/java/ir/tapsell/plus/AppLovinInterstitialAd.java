/*
 * Interstitial adapter for AppLovin. A request looks up the SDK instance for the request's
 * activity; if one exists it hands an AppLovinLoadRunnable to TaskRunner, and if not it reports an
 * error result to the base adapter. Showing checks the SDK the same way, and both of its branches
 * end in notifyShowResult with an error model. loadNextAd is a static helper that asks the SDK's
 * ad service for the next ad of a zone.
 */
package ir.tapsell.plus;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class AppLovinInterstitialAd extends BaseRewardedAdapter {


    /**
     * Passes the zone id from the request parameters straight to the AppLovin ad service, and the
     * result arrives on the given listener rather than as a return value.
     */
    public static void loadNextAd(AppLovinSdk sdk, GeneralAdRequestParams generalAdRequestParams, AppLovinAdLoadListener appLovinLoadListener){
        sdk.getAdService().loadNextAdForZoneId(generalAdRequestParams.getAdNetworkZoneId(), appLovinLoadListener);
    }

    @Override
    public final void requestInterstitialAd2(GeneralAdRequestParams params, io.sentry.p callback){
        super.requestInterstitialAd2(params, callback);
        SdkUtils.logInfo("AppLovinInterstitial", "requestInterstitialAd() Called.");
        AdNetworkEnum adNetwork = AdNetworkEnum.APPLOVIN;
        AppLovinSdk sdk = AppLovinSdk.getInstance(params.getActivity());
        // A null instance is reported through notifyRequestResult with the zone id and the "sdk
        // not initialized" message, so the caller still gets a result.
        if (sdk != null) {
            AppLovinLoadListener listener = new AppLovinLoadListener();
            // The load is submitted as a task rather than run inline, and the new listener and 0
            // go to the runnable's constructor.
            TaskRunner.submit(new AppLovinLoadRunnable(sdk, params, listener, 0));
        } else {
            SdkUtils.logError("AppLovinInterstitial", "sdk not initialized");
            notifyRequestResult(new AdNetworkErrorModel(params.getAdNetworkZoneId(), adNetwork, "sdk not initialized"));
        }
    }

    @Override
    public final void showInterstitialAd2(AdNetworkShowParams adNetworkShowParams) {
        super.showInterstitialAd2(adNetworkShowParams);
        SdkUtils.logInfo("AppLovinInterstitial", "showInterstitialAd() Called.");
        AdNetworkErrorModel errorModel;
        if (AppLovinSdk.getInstance(adNetworkShowParams.getActivity()) == null) {
            SdkUtils.logError("AppLovinInterstitial", "sdk not initialized");
            errorModel = new AdNetworkErrorModel(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, "sdk not initialized");
        } else {
            adNetworkShowParams.getAdResponse();
            AdNetworkEnum adNetwork = AdNetworkEnum.APPLOVIN;
            SdkUtils.logInfo("AppLovinInterstitial", "The Ad Response Is Not Instance of " + adNetwork.name());
            errorModel = new AdNetworkErrorModel(adNetworkShowParams.getAdNetworkZoneId(), adNetwork, "The Ad Response Is Not Instance of " + adNetwork.name());
        }
        notifyShowResult(errorModel);
    }

    public AppLovinInterstitialAd(int i) {
        super(i);
    }
}
