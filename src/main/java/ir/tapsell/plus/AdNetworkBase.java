/*
 * Base class for banner ad adapters. The generic request and show entry points are final and
 * narrow their arguments to banner request and standard show parameters. Subclasses implement
 * showAd and may extend startBannerRequest.
 */
package ir.tapsell.plus;

import android.view.ViewGroup;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;

public abstract class AdNetworkBase extends AdNetworkCallbacks {
    /**
     * Cleared by startBannerRequest, so each new request starts out unloaded.
     */
    public boolean loaded = false;

    @Override
    public final void startRequest(GeneralAdRequestParams input, io.sentry.p requestHolder) {
        // The cast throws ClassCastException if a non-banner params object arrives.
        startBannerRequest((StandardBannerAdRequestParams) input, requestHolder);
    }

    @Override
    public final void startShow(AdNetworkShowParams input) {
        showAd((AdNetworkStandardShowParams) input);
    }

    public abstract void showAd(AdNetworkStandardShowParams input);

    public void removeViews(BannerAd bannerAd, ViewGroup currentAdsContainer) {
        if (currentAdsContainer != null)
            currentAdsContainer.removeAllViews();
    }

    public void startBannerRequest(StandardBannerAdRequestParams input, io.sentry.p requestHolder) {
        this.requestHolder = requestHolder;
        loaded = false;
    }
}
