/*
 * Implements the ad SDK's load callback with empty bodies, so a received ad and a load failure are
 * both ignored.
 */
package ir.tapsell.plus;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public final class AdLoadListener implements AppLovinAdLoadListener {
    @Override
    public final void adReceived(AppLovinAd appLovinAd) {
    }

    @Override
    public final void failedToReceiveAd(int errorCode) {
    }
}
