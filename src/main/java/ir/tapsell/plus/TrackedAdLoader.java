/*
 * Base class for requests that carry two parameter maps: adParams, filled with analytics values,
 * and trackingParams, filled with auth headers at construction. Subclasses build each request in
 * createRequest. loadWithRetry calls it up to three times while the response has no body, is not
 * successful and has code -1. addTrackingInfo adds a comma-joined tracking record and the product
 * id to trackingParams.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.text.TextUtils;

import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class TrackedAdLoader {

    public final String placementId;
    public final Context context;
    public final HashMap adParams;
    public final HashMap trackingParams;
    public boolean enabled;
    public boolean showProgress;
    public CircularProgressButton2 progressButton;
    public boolean isCancelled;

    public TrackedAdLoader(Context context, String placementId) {
        this.progressButton = null;
        this.isCancelled = false;
        this.adParams = new HashMap();
        this.trackingParams = new HashMap();
        this.enabled = true;
        this.showProgress = true;
        this.placementId = placementId;
        this.context = context;
        WebServiceUtils.addAnalyticsParams(context, adParams);
        WebServiceUtils.addAuthHeaders(context, trackingParams);
    }

    public abstract ApiResponse createRequest();

    public final void putParam(String productId, Integer productType) {
        // A null productType is stored as the text "null" through String.valueOf.
        adParams.put(productId, String.valueOf(productType));
    }

    public final ApiResponse loadWithRetry() {
        ApiResponse loadAd = createRequest();
        // For example, two responses with code -1 followed by a good one mean three calls; after
        // the third call, whatever came back is returned.
        for (int i = 0; i < 2 && loadAd.body == null && !loadAd.isSuccess() && loadAd.code == -1; i++) {
            loadAd = createRequest();
        }
        return loadAd;
    }

    public final void addTrackingInfo(int productId) {
        // The value -1000 skips tracking entirely, leaving trackingParams untouched.
        if (productId != -1000) {
            Context applicationContext = this.context;
            long isAdFreeVal = Sy.shouldShowAd(applicationContext) ? 1L : 0L;
            String key = "trc" + String.valueOf(productId);
            String trc = AppUtils.INSTANCE.decryptString(AppDbUtils.getPrefs(applicationContext).getString(key, ""));
            // The stored counter is decrypted first; an empty result counts as 0, and non-numeric
            // text throws NumberFormatException.
            long intValue = TextUtils.isEmpty(trc) ? 0 : Integer.parseInt(trc);
            long val2 = Sy.isPurchased(applicationContext, productId) ? 1L : 0L;
            long val3 = AppDbUtils.getPrefs(applicationContext).getLong("lastAdSeen", 0L);
            long timeNow = Clock.currentTimeMillis();
            HashMap hashMap = this.trackingParams;
            // Field order: ad-shown flag, stored counter, purchased flag, lastAdSeen, then the
            // current time.
            hashMap.put("trc", Constants.joinWithComma((List) Arrays.asList(isAdFreeVal, intValue, val2, val3, timeNow)));
            hashMap.put("ps", String.valueOf(productId));
        }
    }
}
