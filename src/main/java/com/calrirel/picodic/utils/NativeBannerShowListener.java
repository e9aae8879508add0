package com.calrirel.picodic.utils;

import kotlin.jvm.internal.Intrinsics;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

/**
 * Show listener for native banners. Each callback passes straight to AdShowListener, and onOpened
 * and onError first reject a null argument. The class adds no behaviour of its own.
 */
public final class NativeBannerShowListener extends AdShowListener {
    @Override
    public void onClosed(TapsellPlusAdModel model) {
        // Unlike onOpened and onError, this callback and onRewarded pass the model through without
        // a null check.
        super.onClosed(model);
    }

    @Override
    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
        Intrinsics.checkNotNullParameter(tapsellPlusAdModel, "tapsellPlusAdModel");
        super.onOpened(tapsellPlusAdModel);
    }

    @Override
    public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
        Intrinsics.checkNotNullParameter(tapsellPlusErrorModel, "tapsellPlusErrorModel");
        super.onError(tapsellPlusErrorModel);
    }

    @Override
    public void onRewarded(TapsellPlusAdModel model) {
        super.onRewarded(model);
    }
}
