// Stand-in for the Tapsell ad SDK's native banner manager (ir.tapsell.sdk.nativeads), which no registry serves: no ad ever fills.
package ir.tapsell.sdk.nativeads;

import android.content.Context;
import android.view.ViewGroup;

import ir.tapsell.sdk.TapsellAdRequestListener;

public class TapsellNativeBannerManager {

    /**
     * Always fails at once; bindAd does nothing, and inflateTemplate inflates no layout.
     */
    public static void getAd(Context context, String zoneId, TapsellAdRequestListener listener) {
        if (listener != null) {
            listener.onError("No ad available");
        }
    }

    public static void bindAd(Context context, TapsellNativeBannerViewManager viewManager, String zoneId, String adId) {
    }

    public static void recordTapsellPlusDoing(Context context, String zoneId, String adId) {
    }

    public static class Builder {
        private ViewGroup parentView;
        private int contentViewTemplate;

        public Builder setParentView(ViewGroup parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder setContentViewTemplate(int contentViewTemplate) {
            this.contentViewTemplate = contentViewTemplate;
            return this;
        }

        public TapsellNativeBannerViewManager inflateTemplate(Context context) {
            return new TapsellNativeBannerViewManager(parentView, contentViewTemplate);
        }
    }
}
