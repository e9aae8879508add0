/*
 * Adapts Mintegral rewarded video to the SDK's rewarded adapter lifecycle. requestAd stores the
 * listener and checks that the request carries a unitId extra. It then schedules a DelayedTask
 * holding this adapter and the params. showAd requires the handler that loadVideo creates to exist
 * and report ready before it schedules a DispatchRunnable, and playVideo calls show on that
 * handler. Because of this, loadVideo must run before any show path.
 */
package ir.tapsell.plus;

import com.mbridge.msdk.out.MBRewardVideoHandler;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class MintegralRewardedAdapter extends BaseRewardedAdapter {
    /**
     * Created by loadVideo and null until then; showAd checks for null before showing.
     */
    public MBRewardVideoHandler rewardVideoHandler;

    public final void playVideo() {
        // No null check here, so this must only run after loadVideo.
        this.rewardVideoHandler.show();
    }

    public final void loadVideo(GeneralAdRequestParams generalAdRequestParams) {
        // Passes the activity, the zone id and the unitId extra to the handler; the extra is cast
        // to String.
        this.rewardVideoHandler = new MBRewardVideoHandler(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId(), (String) generalAdRequestParams.getExtraParams().get("unitId"));
        // The listener is attached before load so that load events reach it.
        this.rewardVideoHandler.setRewardVideoListener(new MintegralRewardListener());
        this.rewardVideoHandler.load();
    }

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, io.sentry.p listener) {
        this.listener = listener;
        SdkUtils.log(3, SdkUtils.formatTag("MintegralRewardedVideo"), "requestRewardedVideoAd() Called.", null);
        // A missing extras map or a missing unitId fails the request at once through
        // notifyRequestFailed, and nothing is scheduled.
        if (generalAdRequestParams.getExtraParams() == null || generalAdRequestParams.getExtraParams().get("unitId") == null) {
            SdkUtils.logError("MintegralRewardedVideo", "onRequestFailed: couldn't find unit id.");
            notifyRequestFailed(new AdNetworkErrorModel(generalAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onRequestFailed: couldn't find unit id."));
            return;
        }
        // Loading is deferred to a task that carries this adapter and the request params.
        DictionaryEntryLoader.execute(new DelayedTask(9, this, generalAdRequestParams));
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        // The base class handling runs first, before the handler checks.
        super.showAd(adNetworkShowParams);
        SdkUtils.logInfo("MintegralRewardedVideo", "showRewardedVideoAd() called.");
        MBRewardVideoHandler mBRewardVideoHandler = this.rewardVideoHandler;
        // Each failure reports through notifyShowFailed with the zone id and a message, and
        // nothing is shown.
        if (mBRewardVideoHandler == null) {
            SdkUtils.logError("MintegralRewardedVideo", "Trying to show ad before requesting.");
            notifyShowFailed(new AdNetworkErrorModel(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Trying to show ad before requesting it."));
        } else if (!mBRewardVideoHandler.isReady()) {
            SdkUtils.logError("MintegralRewardedVideo", "Ad is not ready.");
            notifyShowFailed(new AdNetworkErrorModel(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Ad is not ready"));
        } else {
            DictionaryEntryLoader.execute(new DispatchRunnable(3, this));
        }
    }

    public MintegralRewardedAdapter(int i) {
        super(i);
    }
}
