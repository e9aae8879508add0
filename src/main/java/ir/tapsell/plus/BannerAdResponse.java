/*
 * Holds one banner result as public fields: the zone model and its id, plus a banner view, a
 * native banner and a native video suggestion. Nothing here sets or reads them.
 */
package ir.tapsell.plus;

import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.models.suggestions.NativeVideoAdSuggestion;
import ir.tapsell.sdk.nativeads.TapsellNativeBanner;

public final class BannerAdResponse extends BannerAd {
    public ZoneModel zone;
    public TapsellBannerView bannerView;
    public TapsellNativeBanner nativeBanner;
    public NativeVideoAdSuggestion videoSuggestion;
    public String zoneId;
}
