// Stand-in for the Tapsell ad SDK's native banner view holder (ir.tapsell.sdk.nativeads), which no registry serves.
package ir.tapsell.sdk.nativeads;

import android.view.ViewGroup;

public class TapsellNativeBannerViewManager {
    public final ViewGroup parentView;
    public final int contentViewTemplate;

    public TapsellNativeBannerViewManager(ViewGroup parentView, int contentViewTemplate) {
        this.parentView = parentView;
        this.contentViewTemplate = contentViewTemplate;
    }
}
