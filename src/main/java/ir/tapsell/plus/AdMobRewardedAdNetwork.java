/*
 * Rewarded-ad adapter built on the Google Mobile Ads library. requestAd keeps the caller's
 * listener and logs the zone id. It then hands a DelayedTask, built from this adapter and the
 * request parameters, to DictionaryEntryLoader.execute instead of loading on the spot.
 * loadRewardedAd is the call that reaches the library: it loads for the request's activity and
 * zone id, using the AdRequest given at construction.
 */
package ir.tapsell.plus;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class AdMobRewardedAdNetwork extends BaseRewardedAdapter {
    /**
     * Supplied once at construction and reused for every load this instance makes.
     */
    public final AdRequest adRequest;


    public AdMobRewardedAdNetwork(AdRequest adRequest) {
        super(1);
        this.adRequest = adRequest;
    }

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, io.sentry.p iListener) {
        // Stored before the task is scheduled, so it is already in place when that task runs.
        this.listener = iListener;

        StringBuilder sb = new StringBuilder("requestRewardedVideoAd ");
        sb.append(generalAdRequestParams.getAdNetworkZoneId());
        SdkUtils.log(3, SdkUtils.prefixTag("AdMobRewardedVideo"), sb.toString(), null);

        DictionaryEntryLoader.execute(new DelayedTask(3, this, generalAdRequestParams));
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);

        SdkUtils.logInfo("AdMobRewardedVideo", "showRewardedVideoAd() Called.");
        adNetworkShowParams.getAdResponse();
        StringBuilder sb = new StringBuilder("The Ad Response Is Not Instance of ");
        AdNetworkEnum adNetworkEnum = AdNetworkEnum.AD_MOB;
        sb.append(adNetworkEnum.name());
        SdkUtils.logInfo("AdMobRewardedVideo", sb.toString());
        notifyShowError(new AdNetworkErrorModel(adNetworkShowParams.getAdNetworkZoneId(), adNetworkEnum, "The Ad Response Is Not Instance of " + adNetworkEnum.name()));
    }

    public final void loadRewardedAd(GeneralAdRequestParams generalAdRequestParams) {
        // Loading is asynchronous: the outcome arrives later on the new RewardedLoadCallback, not
        // as a return value.
        RewardedAd.load(generalAdRequestParams.getActivity(),
                generalAdRequestParams.getAdNetworkZoneId(),
                this.adRequest,
                new RewardedLoadCallback());
    }

}
