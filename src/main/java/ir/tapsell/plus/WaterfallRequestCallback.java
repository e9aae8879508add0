/*
 * Handles a failed ad-network request within a waterfall. It records the network's error message
 * for the zone in the manager's cache and marks the matching zone tracker with the error details
 * and time. It then calls the manager's chooseAdNetworkToRequest2 with the same activity and
 * parameters.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.request.AdRequestParameters;

import java.util.HashMap;
import java.util.Map;

public final class WaterfallRequestCallback extends AdRequestCallback {
    public final WaterfallManager manager;
    public final Activity activity;
    public final AdRequestParameters requestParams;

    public WaterfallRequestCallback(WaterfallManager waterfallManager, Activity activity, AdRequestParameters adRequestParameters) {
        this.manager = waterfallManager;
        this.activity = activity;
        this.requestParams = adRequestParameters;
    }

    @Override
    public final void onRequestError(AdNetworkErrorModel adNetworkErrorModel) {
        ZoneModelTracker zoneTracker;
        WaterfallManager waterfallManager = this.manager;
        HashMap hashMap = waterfallManager.cache;
        AdRequestParameters adRequestParameters = this.requestParams;
        // The cache maps zone id to a map from network to error message. The first error for a
        // zone creates the inner map, and a repeat error from the same network overwrites the
        // earlier message.
        Map hashMap2 = (Map) hashMap.get(adRequestParameters.getZoneId());
        if (hashMap2 != null) {
            hashMap2.put(adNetworkErrorModel.getAdNetworkEnum(), adNetworkErrorModel.getErrorMessage());
        } else {
            hashMap2 = new HashMap();
            hashMap2.put(adNetworkErrorModel.getAdNetworkEnum(), adNetworkErrorModel.getErrorMessage());
            waterfallManager.cache.put(adRequestParameters.getZoneId(), hashMap2);
        }
        String zoneLocalId = adRequestParameters.getZoneLocalId();
        ActionListener actionListener = ActionListener.getInstance();
        // The tracker is updated only when ActionListener's target map holds the zone local id and
        // both the ad entry and its zone tracker for the network zone id exist.
        if (((HashMap) actionListener.target).containsKey(zoneLocalId)) {
            TrackerHelper secondaryStore = ActionListener.getSecondaryStore();
            WaterfallRequest adEntry = actionListener.getAdEntry(zoneLocalId);
            // getZoneTracker is static, so this getClass call only forces a null check, throwing
            // NullPointerException if there is no secondary store.
            secondaryStore.getClass();
            if (adEntry != null && (zoneTracker = TrackerHelper.getZoneTracker(adEntry, adNetworkErrorModel.getAdNetworkZoneId())) != null) {
                zoneTracker.setHasErrorInRequest(true);
                zoneTracker.setRequestErrorMessage(adNetworkErrorModel.getErrorMessage());
                zoneTracker.setRequestErrorCode(adNetworkErrorModel.getErrorCode());
                zoneTracker.setRequestErrorTimestamp(System.currentTimeMillis());
            }
        }
        // Runs after every error, whether or not a tracker was updated.
        waterfallManager.chooseAdNetworkToRequest2(this.activity, adRequestParameters);
    }
}
