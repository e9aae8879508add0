package ir.tapsell.plus;

import com.google.ads.interactivemedia.v3.api.AdsLoader;

/**
 * Implements AdsLoader.AdsLoadedListener and declares no members of its own.
 */
public final class ImaAdsLoadedListener implements AdsLoader.AdsLoadedListener {
}
