package com.calrirel.picodic.utils;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;

/**
 * Handles the answer to a native banner request. On success it records the response id in the
 * static Preconditions2.nativeBannerResponseId field, then shows the ad in the given AdHolder with
 * a NativeBannerShowListener. Nothing happens if the activity has already been destroyed.
 */
public final class NativeBannerRequestCallback extends AdRequestCallback {
    final Activity $activity;
    final AdHolder $adHolder;

    public NativeBannerRequestCallback(Activity activity, AdHolder adHolder) {
        this.$activity = activity;
        this.$adHolder = adHolder;
    }

    @Override
    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
        Intrinsics.checkNotNullParameter(tapsellPlusAdModel, "tapsellPlusAdModel");
        super.response(tapsellPlusAdModel);
        if (this.$activity.isDestroyed()) {
            return;
        }
        String responseId = tapsellPlusAdModel.getResponseId();
        Intrinsics.checkNotNullExpressionValue(responseId, "getResponseId(...)");
        // The id is stored in a static field before showing, so later code can read the latest
        // native banner response id. Each new response replaces the previous one.
        Preconditions2.nativeBannerResponseId = responseId;
        TapsellPlus.showNativeAd(this.$activity, responseId, this.$adHolder, new NativeBannerShowListener());
    }

    @Override
    public void error(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
    }
}
