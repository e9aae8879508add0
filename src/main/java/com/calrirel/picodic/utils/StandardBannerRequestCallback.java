/*
 * Handles the answer to a standard banner request. On success it stores the response id in the
 * static Preconditions2.standardBannerResponseId field, then shows the banner inside the given
 * container with a StandardBannerShowListener. Nothing happens if the activity has already been
 * destroyed.
 */
package com.calrirel.picodic.utils;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.Preconditions2;
import kotlin.jvm.internal.Intrinsics;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;

public final class StandardBannerRequestCallback extends AdRequestCallback {
    final Activity $activity;
    final ViewGroup $container;

    public StandardBannerRequestCallback(Activity activity, ViewGroup viewGroup) {
        this.$activity = activity;
        this.$container = viewGroup;
    }

    @Override
    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
        Intrinsics.checkNotNullParameter(tapsellPlusAdModel, "tapsellPlusAdModel");
        super.response(tapsellPlusAdModel);
        Activity activity = this.$activity;
        if (activity.isDestroyed()) {
            return;
        }
        String responseId = tapsellPlusAdModel.getResponseId();
        Intrinsics.checkNotNullExpressionValue(responseId, "getResponseId(...)");
        // The id is saved in a static field before the banner is shown. Each response overwrites
        // the id kept from the previous one.
        Preconditions2.standardBannerResponseId = responseId;
        TapsellPlus.showStandardBannerAd(activity, responseId, this.$container, new StandardBannerShowListener());
    }

    @Override
    public void error(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        this.$activity.isDestroyed();
    }
}
