package com.calrirel.picodic.utils;

import ir.tapsell.plus.AdShowListener;
import kotlin.jvm.internal.Intrinsics;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

/**
 * Show listener for standard banners. Both callbacks first reject a null argument and then defer
 * to AdShowListener, adding nothing else.
 */
public final class StandardBannerShowListener extends AdShowListener {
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
}
