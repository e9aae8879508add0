/*
 * Connects Tapsell SDK standard banners to the TapsellPlus ad network interface. A request maps
 * the plus banner size onto a TapsellBannerType. If one matches, it posts a StandardBannerLoader
 * through AndroidUtil; if not, it reports a request error that carries the zone id. Showing checks
 * that the response is a BannerAdResponse with a banner view, then posts a TaskRunnable to do the
 * display. destroyAd destroys the banner view of a BannerAdResponse, and destroyBanner posts a
 * task holding the banner view unless the banner is attached.
 */
package ir.tapsell.plus;

import android.view.ViewGroup;

import ir.tapsell.plus.adNetworks.tapsell.StandardBannerLoader;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.sdk.bannerads.TapsellBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerView;

public final class TapsellStandardBannerAdNetwork extends AdNetworkBase {

    @Override
    public void requestStandardBannerAd2(StandardBannerAdRequestParams requestParams, io.sentry.AdRequestCallback callback) {
        super.requestStandardBannerAd2(requestParams, callback);
        String str = "TapsellStandardBanner";
        SdkUtils.log(3, SdkUtils.prefixTag(str), "requestStandardBannerAd() Called.", null);
        TapsellBannerType tapsellBannerType = null;
        // Only these four sizes map; any other enum value leaves tapsellBannerType null and takes
        // the error path below.
        switch (requestParams.getTapsellPlusBannerType()) {
            case BANNER_320x100:
                tapsellBannerType = TapsellBannerType.BANNER_320x100;
                break;

            case BANNER_320x50:
                tapsellBannerType = TapsellBannerType.BANNER_320x50;
                break;

            case BANNER_300x250:
                tapsellBannerType = TapsellBannerType.BANNER_300x250;
                break;

            case BANNER_250x250:
                tapsellBannerType = TapsellBannerType.BANNER_250x250;
                break;

        }
        if (tapsellBannerType == null) {
            SdkUtils.logError(str, "This Banner Size is not Valid for Tapsell!");
            onRequestError(new AdNetworkErrorModel(requestParams.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "This Banner Size is not Valid for Tapsell!"));
        } else {
            AndroidUtil.post(new StandardBannerLoader(this, requestParams, tapsellBannerType));
        }
    }

    @Override
    public void showStandardBannerAd2(AdNetworkStandardShowParams adNetworkStandardShowParams) {
        // The show callback is stored before any check, so it is already set when either error
        // branch calls onShowError.
        showCallback = adNetworkStandardShowParams.getAdNetworksShowCallback();
        String str = "TapsellStandardBanner";
        SdkUtils.log(3, SdkUtils.prefixTag(str), "showStandardBannerAd() Called.", null);
        if (!(adNetworkStandardShowParams.getAdResponse() instanceof BannerAdResponse)) {
            String str2 = "The Ad Response Is Not Instance of " + AdNetworkEnum.TAPSELL.name();
            SdkUtils.log(3, SdkUtils.prefixTag(str), str2, null);
            onShowError(new AdNetworkErrorModel(adNetworkStandardShowParams.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "The Ad Response Is Not Instance of " + AdNetworkEnum.TAPSELL.name()));
            return;
        }
        BannerAdResponse bannerAdResponse = (BannerAdResponse) adNetworkStandardShowParams.getAdResponse();
        if (bannerAdResponse.bannerView == null) {
            SdkUtils.log(3, SdkUtils.prefixTag(str), "The Ad Is Null to Show!", null);
            onShowError(new AdNetworkErrorModel(adNetworkStandardShowParams.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "The Ad Is Null to Show!"));
            return;
        }
        // Both checks have passed here, so the posted task gets a response with a non-null
        // bannerView; 6 selects the task's action.
        AndroidUtil.post(new TaskRunnable(this, bannerAdResponse, adNetworkStandardShowParams, 6));
    }

    @Override
    public void destroyAd(BannerAd bannerAd, ViewGroup view) {
        super.destroyAd(bannerAd, view);
        // Any other BannerAd type gets only the base class cleanup.
        if (bannerAd instanceof BannerAdResponse) {
            ((BannerAdResponse) bannerAd).bannerView.destroy();
        }
    }

    public static void destroyBanner(final TapsellStandardBannerAdNetwork tapsellStandardBannerAdNetwork, final TapsellBannerView bannerView) {
        // The banner view is handed off only while bannerAttached is false; otherwise nothing is
        // posted.
        if (tapsellStandardBannerAdNetwork.bannerAttached) {
            return;
        }
        io.sentry.IndexedTask runnableTask = new io.sentry.IndexedTask(27, bannerView);
        // The shared handler is created lazily, before the post, if it does not exist yet.
        if (AndroidUtil.handler == null) {
            AndroidUtil.createHandler();
        }
        AndroidUtil.handler.post(new SwitchRunnable(2, runnableTask));
    }
}
