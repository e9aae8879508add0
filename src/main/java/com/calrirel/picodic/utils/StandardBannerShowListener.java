package com.calrirel.picodic.utils;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

/**
 * Show listener for standard banners that only forwards the opened and error events.
 */
public final class StandardBannerShowListener extends AdShowListener {
    @Override
    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
        Oq.p(tapsellPlusAdModel, "tapsellPlusAdModel");
        super.onOpened(tapsellPlusAdModel);
    }

    @Override
    public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
        Oq.p(tapsellPlusErrorModel, "tapsellPlusErrorModel");
        super.onError(tapsellPlusErrorModel);
    }
}
