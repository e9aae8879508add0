package ir.tapsell.plus;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

/**
 * Implements AdsLoader.AdsLoadedListener with a callback that takes no action.
 */
public final class ImaAdsLoadedListener implements AdsLoader.AdsLoadedListener {
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
    }
}
