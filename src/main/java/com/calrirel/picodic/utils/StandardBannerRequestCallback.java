package com.calrirel.picodic.utils;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;

/**
 * Shows a standard banner inside the container once it has loaded, unless the activity is
 * destroyed.
 */
public final class StandardBannerRequestCallback extends AdRequestCallback {
    final Activity $activity;
    final ViewGroup $container;

    public StandardBannerRequestCallback(Activity activity, ViewGroup viewGroup) {
        this.$activity = activity;
        this.$container = viewGroup;
    }

    @Override
    public void response(TapsellPlusAdModel tapsellPlusAdModel) {
        Oq.p(tapsellPlusAdModel, "tapsellPlusAdModel");
        super.response(tapsellPlusAdModel);
        Activity activity = this.$activity;
        if (activity.isDestroyed()) {
            return;
        }
        String responseId = tapsellPlusAdModel.getResponseId();
        Oq.o(responseId, "getResponseId(...)");
        // Keeps the latest banner response id in a static field, so a later load replaces it.
        Oq.d_2 = responseId;
        TapsellPlus.showStandardBannerAd(activity, responseId, this.$container, new StandardBannerShowListener());
    }

    @Override
    public void error(String str) {
        Oq.p(str, "message");
        this.$activity.isDestroyed();
    }
}
