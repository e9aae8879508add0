/*
 * Handles the answer to an interstitial ad request. On success it shows the ad through
 * TapsellPlus, unless the activity has already been destroyed. The activity and placement are
 * passed on to InterstitialShowListener, so that listener can record when the ad was seen.
 */
package com.calrirel.picodic.utils;

import android.app.Activity;

import ir.tapsell.plus.AdRequestCallback;
import kotlin.jvm.internal.Intrinsics;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;

public final class InterstitialRequestCallback extends AdRequestCallback {
    final Activity $activity;
    final AdsLocation $location;

    public InterstitialRequestCallback(Activity activity, AdsLocation adsLocation) {
        this.$activity = activity;
        this.$location = adsLocation;
    }

    @Override
    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
        Intrinsics.checkNotNullParameter(tapsellPlusAdModel, "tapsellPlusAdModel");
        super.response(tapsellPlusAdModel);
        Activity activity = this.$activity;
        // Showing an ad over a destroyed activity is avoided by returning early.
        if (activity.isDestroyed()) {
            return;
        }
        String responseId = tapsellPlusAdModel.getResponseId();
        // Throws if the response carries no id, because the id is needed to show the ad.
        Intrinsics.checkNotNull(responseId);
        TapsellPlus.showInterstitialAd(activity, responseId, new InterstitialShowListener(this.$activity, this.$location));
    }

    @Override
    public void error(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        this.$activity.isDestroyed();
    }
}
