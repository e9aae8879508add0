/*
 * One click listener class serving two roles on a TapsellPrerollAd. The action value fixed at
 * construction picks the handler: 0 goes to TapsellPrerollAd.b and any other value to
 * TapsellPrerollAd.d, each given the ad and the clicked view.
 */
package ir.tapsell.plus;

import android.view.View;

import ir.tapsell.sdk.preroll.TapsellPrerollAd;

public final class PrerollAdClickListener implements View.OnClickListener {
    public final int action;
    public final TapsellPrerollAd ad;

    public PrerollAdClickListener(TapsellPrerollAd prerollAd, int arg) {
        this.action = arg;
        this.ad = prerollAd;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TapsellPrerollAd.b(this.ad, view);
                return;
            default:
                TapsellPrerollAd.d(this.ad, view);
                return;
        }
    }
}
