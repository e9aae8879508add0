/*
 * Holds two static hooks that take a preroll listener together with either an IMA AdsLoader or an
 * ImaAdsLoader. Both method bodies are empty, so a call does nothing with its arguments.
 */
package ir.tapsell.plus;

import com.google.ads.interactivemedia.v3.api.AdsLoader;

import ir.tapsell.sdk.preroll.TapsellPrerollAdsLoaderListener;
import ir.tapsell.sdk.preroll.ima.ImaAdsLoader;

public abstract class PrerollAdsLoaderRegistry {
    public static void attachGoogleLoader(final TapsellPrerollAdsLoaderListener tapsellPrerollAdsLoaderListener, final AdsLoader adsLoader) {
    }

    public static void attachImaLoader(final TapsellPrerollAdsLoaderListener tapsellPrerollAdsLoaderListener, final ImaAdsLoader imaAdsLoader) {
    }
}
