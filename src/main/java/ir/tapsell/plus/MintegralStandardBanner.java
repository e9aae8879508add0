/*
 * Requests and lays out a standard banner through MBBannerView for the ad network base class.
 * startBannerRequest checks for a unitId extra and hands the work to TaskRunner, or reports a
 * request error. loadBanner builds the banner view, sizes it, configures and loads it, and turns
 * any failure into a request error. applyBannerSize converts a banner type into pixel layout
 * params, and showAd reports a show error.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

import java.util.Map;

public final class MintegralStandardBanner extends AdNetworkBase {

    @Override
    public final void startBannerRequest(StandardBannerAdRequestParams params, io.sentry.p listener) {
        // The base class is notified first, before the unit id is checked.
        super.startBannerRequest(params, listener);
        SdkUtils.log(3, SdkUtils.prefixTag(""), "requesting an standard banner", null);
        Map<String, String> adUnitParams = params.getExtraParams();
        // A null extras map and a missing unitId key take the same error path, reported against
        // the zone id.
        if (adUnitParams != null && adUnitParams.get("unitId") != null) {
            String unitId = adUnitParams.get("unitId");
            // The request continues inside a TaskRunnable run by TaskRunner, given this instance,
            // the params and the unit id.
            TaskRunner.execute(new TaskRunnable(this, params, unitId, 13));
        } else {
            String message = "requestStandardBanner: Failed to retrieve unit id";
            SdkUtils.logError("MintegralStandardBanner", message);
            onRequestError(new AdNetworkErrorModel(
                    params.getAdNetworkZoneId(),
                    AdNetworkEnum.MINTEGRAL,
                    message
            ));
        }
    }

    public final void loadBanner(StandardBannerAdRequestParams params, String unitId) {
        try {
            // The view is created before the size check, so an unsupported type still constructs
            // one that is then dropped.
            MBBannerView adView = new MBBannerView(params.getActivity());
            BannerSize size = BannerSizeMapper.toMintegralBannerSize(params.getTapsellPlusBannerType());
            // An unsupported banner type is logged and reported through onRequestError, then
            // returns here.
            if (size == null) {
                String message = "This Banner Size is not Valid for Mintegral!";
                SdkUtils.logError("MintegralStandardBanner", message);
                onRequestError(new AdNetworkErrorModel(
                        params.getAdNetworkZoneId(),
                        AdNetworkEnum.MINTEGRAL,
                        message
                ));
                return;
            }
            // Layout params are set before init, using the activity's display metrics for the
            // pixel size.
            applyBannerSize(params.getActivity(), adView, params.getTapsellPlusBannerType());

            // The zone id and the unit id are both passed to init together with the mapped
            // BannerSize.
            adView.init(size, params.getAdNetworkZoneId(), unitId);
            // Refresh time, close button and listener are all set before load, so they apply to
            // the first request.
            adView.setRefreshTime(60);
            adView.setAllowShowCloseBtn(false);
            adView.setBannerAdListener(new MintegralBannerListener());
            adView.load();
        } catch (Exception ex) {
            String message = "Unknown: " + ex.getLocalizedMessage();
            onRequestError(new AdNetworkErrorModel(
                    params.getAdNetworkZoneId(),
                    AdNetworkEnum.MINTEGRAL,
                    message
            ));
        }
    }

    @Override
    public final void showAd(AdNetworkStandardShowParams params) {
        // Every call ends in onShowError with a fixed message, whatever getAdResponse returns.
        params.getAdResponse();
        String message = "Unexpected error occurred retrieving adResponse";

        onShowError(new AdNetworkErrorModel(
                params.getAdNetworkZoneId(),
                AdNetworkEnum.MINTEGRAL,
                message
        ));
    }

    /**
     * Maps each known banner type to its dp width and height; any other type falls to WRAP_CONTENT
     * in both dimensions.
     */
    public static void applyBannerSize(Activity activity, MBBannerView adView, TapsellPlusBannerType adSize) {
        int width;
        int height;
        switch (adSize){
            case BANNER_320x50:
                width = 320;
                height = 50;
                break;
            case BANNER_320x90:
                width = 320;
                height = 90;
                break;
            case BANNER_320x100:
                width = 320;
                height = 100;
                break;
            case BANNER_250x250:
                width = 250;
                height = 250;
                break;
            case BANNER_300x250:
                width = 300;
                height = 250;
                break;
            case BANNER_728x90:
                width = 728;
                height = 90;
                break;
            case BANNER_468x60:
                width = 468;
                height = 60;
                break;
            case BANNER_160x600:
                width = 160;
                height = 600;
                break;
            default:
                width = FrameLayout.LayoutParams.WRAP_CONTENT;
                height = FrameLayout.LayoutParams.WRAP_CONTENT;
                break;
        }

        // convert dp to pixels, leaving WRAP_CONTENT untouched
        width = width >= 0 ? (int) TypedValue.applyDimension(1, width, activity.getResources().getDisplayMetrics()) : width;
        height = height >= 0 ? (int) TypedValue.applyDimension(1, height, activity.getResources().getDisplayMetrics()) : height;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        adView.setLayoutParams(layoutParams);
    }
}
