/*
 * Requests standard banners from Unity Ads for an ad zone. startBannerRequest runs the base
 * request handling, then posts a DelayedTask that holds this adapter and the request parameters
 * through DictionaryEntryLoader.post instead of loading inline. loadBanner maps the requested
 * banner type to a UnityBannerSize and either starts a BannerView load or reports a request error
 * when the type has no Unity size.
 */
package ir.tapsell.plus;

import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

public final class UnityStandardBanner extends AdNetworkBase {

    @Override
    public final void startBannerRequest(StandardBannerAdRequestParams paramStandardBannerAdRequestParams,
                                         io.sentry.p paramAdNetworksRequestCallback) {
        // The base-class handling runs before the load task is posted.
        super.startBannerRequest(paramStandardBannerAdRequestParams, paramAdNetworksRequestCallback);
        SdkUtils.log(3, SdkUtils.prefixTag("UnityAdsStandardBanner"), "requestStandardBannerAd() Called.", null);
        DictionaryEntryLoader.post(new DelayedTask(10, this, paramStandardBannerAdRequestParams));
    }

    @Override
	public final void showAd(AdNetworkStandardShowParams adNetworkShowParams) {
        this.showCallback = adNetworkShowParams.getAdNetworksShowCallback();
        SdkUtils.log(3, SdkUtils.prefixTag("UnityAdsStandardBanner"), "showStandardBannerAd() Called.", null);
        adNetworkShowParams.getAdResponse();
        AdNetworkEnum adNetworkEnum = AdNetworkEnum.UNITY_ADS;
        String sb = "The Ad Response Is Not Instance of " + adNetworkEnum.name();
        SdkUtils.log(3, SdkUtils.prefixTag("UnityAdsStandardBanner"), sb, null);
        sendShowError(new AdNetworkErrorModel(adNetworkShowParams.getAdNetworkZoneId(),
                adNetworkEnum,
                "The Ad Response Is Not Instance of " + adNetworkEnum.name()));

    }

    public final void loadBanner(StandardBannerAdRequestParams paramBannerAdRequest) {
        UnityBannerSize size = UnityBannerSizeMapper.getBannerSize(paramBannerAdRequest.getTapsellPlusBannerType());
        // A null size means the banner type has no Unity equivalent; that case goes to
        // sendRequestError with the zone id, and no view is created.
        if (size != null) {
            // The zone id serves as the BannerView placement id, and the view gets a fresh
            // UnityBannerListener before load() so that load events reach it.
            BannerView localBannerView =
                    new BannerView(paramBannerAdRequest.getActivity(),
                            paramBannerAdRequest.getAdNetworkZoneId(),
                            size);
            UnityBannerListener localBannerListener = new UnityBannerListener();
            localBannerView.setListener(localBannerListener);
            localBannerView.load();
        } else {
            SdkUtils.logError("UnityAdsStandardBanner", "This Banner Size is not Valid for Unity!");
            sendRequestError(new AdNetworkErrorModel(paramBannerAdRequest.getAdNetworkZoneId(),
                    AdNetworkEnum.UNITY_ADS, "This Banner Size is not Valid for Unity!"));
        }
    }
}
