/*
 * Static hooks that pair a VastRequestListener with an ads loader; as written, both return without
 * doing anything.
 */
package ir.tapsell.plus;

import com.google.ads.interactivemedia.v3.api.AdsLoader;

import ir.tapsell.sdk.preroll.ima.ImaAdsLoader;

public abstract class VastAdsLoaders {
    public static void attachImaAdsLoader(VastRequestListener listener, ImaAdsLoader adsLoader) {
    }

    public static void attachAdsLoader(VastRequestListener listener, AdsLoader adsLoader) {
    }
}
