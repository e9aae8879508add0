package com.calrirel.picodic.utils;

import android.app.Activity;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.Clock;
import kotlin.jvm.internal.Intrinsics;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

/**
 * Listens to an interstitial ad while it is shown. Opening the ad stamps the current time into a
 * per-placement preference; closing it and errors only check their argument and defer to
 * AdShowListener.
 */
public final class InterstitialShowListener extends AdShowListener {
    final Activity $activity;
    final AdsLocation $location;

    public InterstitialShowListener(Activity activity, AdsLocation adsLocation) {
        this.$activity = activity;
        this.$location = adsLocation;
    }

    @Override
    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
        Intrinsics.checkNotNullParameter(tapsellPlusAdModel, "tapsellPlusAdModel");
        super.onOpened(tapsellPlusAdModel);
        // The key is built from the placement id, for example "lastAdsSeen_100" for
        // InterstitialLeitner. Each placement therefore keeps its own last-opened time, and a new
        // opening overwrites the old one.
        AppDbUtils.putPrefLong(this.$activity, "lastAdsSeen_" + this.$location.getId(), Clock.currentTimeMillis());
    }

    @Override
    public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
        Intrinsics.checkNotNullParameter(tapsellPlusAdModel, "tapsellPlusAdModel");
        super.onClosed(tapsellPlusAdModel);
    }

    @Override
    public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
        Intrinsics.checkNotNullParameter(tapsellPlusErrorModel, "tapsellPlusErrorModel");
        super.onError(tapsellPlusErrorModel);
    }
}
