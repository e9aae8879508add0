/*
 * Interstitial adapter on the Facebook Audience Network library, built on BaseRewardedAdapter with
 * a type passed straight to its constructor. requestAd runs the base request handling first. It
 * then creates an InterstitialAd for the request's activity and zone id and starts loading it.
 */
package ir.tapsell.plus;

import com.facebook.ads.InterstitialAd;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class FacebookInterstitialNetwork extends BaseRewardedAdapter {

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, io.sentry.p iListener) {
        super.requestAd(generalAdRequestParams, iListener);
        SdkUtils.logInfo("FacebookInterstitial", "requestInterstitial");

        InterstitialAd interstitialAd = new InterstitialAd(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId());
        // The listener is attached before loadAd, so load results have a receiver from the start.
        interstitialAd.setAdListener(new FacebookInterstitialListener());
        interstitialAd.loadAd();
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        SdkUtils.logInfo("FacebookInterstitial", "show");
        Checks.checkNotNull(adNetworkShowParams.getAdResponse());
        throw null;
    }

    public FacebookInterstitialNetwork(int type) {
        super(type);
    }
}
