/*
 * Requests, loads and shows interstitial video ads through MBInterstitialVideoHandler for the
 * adapter base class. requestAd stores the callback and fails at once when the extra params lack a
 * "unitId". Otherwise it hands a DelayedTask to DictionaryEntryLoader.execute. loadAd builds the
 * handler from the activity, zone id and unit id, attaches a VideoAdListener and starts loading.
 * showAd reports an error unless that handler exists and is ready, and otherwise hands a
 * DispatchRunnable to the same executor. showVideo calls show on the handler.
 */
package ir.tapsell.plus;

import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class MintegralInterstitialAdapter extends BaseRewardedAdapter {
    /**
     * Null until loadAd runs, and each loadAd call replaces it with a new handler.
     */
    public MBInterstitialVideoHandler interstitialHandler;

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, io.sentry.p callback) {
        this.callback = callback;
        SdkUtils.log(3, SdkUtils.prefixTag("MintegralInterstitial"), "requestInterstitialAd() Called.", null);
        // loadAd later casts this entry to String, so a missing map or a null entry is rejected
        // here, before any handler is built.
        if (generalAdRequestParams.getExtraParams() == null || generalAdRequestParams.getExtraParams().get("unitId") == null) {
            SdkUtils.logError("MintegralInterstitial", "onRequestFailed: couldn't find unit id.");
            onRequestError(new AdNetworkErrorModel(generalAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onRequestFailed: couldn't find unit id."));
            return;
        }
        DictionaryEntryLoader.execute(new DelayedTask(7, this, generalAdRequestParams));
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);
        SdkUtils.logInfo("MintegralInterstitial", "showInterstitialAd() called.");
        MBInterstitialVideoHandler mBInterstitialVideoHandler = this.interstitialHandler;
        if (mBInterstitialVideoHandler == null) {
            SdkUtils.logError("MintegralInterstitial", "Trying to show ad before requesting.");
            onShowError(new AdNetworkErrorModel(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Trying to show ad before requesting it."));
        } else if (!mBInterstitialVideoHandler.isReady()) {
            SdkUtils.logError("MintegralInterstitial", "Ad is not ready.");
            onShowError(new AdNetworkErrorModel(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Ad is not ready"));
        } else {
            DictionaryEntryLoader.execute(new DispatchRunnable(1, this));
        }
    }

    /**
     * Has no null or readiness check of its own, unlike showAd, so it throws if loadAd has not
     * run.
     */
    public final void showVideo() {
        this.interstitialHandler.show();
    }

    public final void loadAd(GeneralAdRequestParams generalAdRequestParams) {
        this.interstitialHandler = new MBInterstitialVideoHandler(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId(), (String) generalAdRequestParams.getExtraParams().get("unitId"));
        this.interstitialHandler.setInterstitialVideoListener(new VideoAdListener());
        this.interstitialHandler.load();
    }

    public MintegralInterstitialAdapter(int i) {
        super(i);
    }
}
