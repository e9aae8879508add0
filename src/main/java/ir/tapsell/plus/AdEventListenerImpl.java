/*
 * Receives interactive media ad events and ignores every one of them.
 */
package ir.tapsell.plus;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public final class AdEventListenerImpl implements AdEvent.AdEventListener {

    @Override
    public void onAdEvent(AdEvent adEvent) {
    }
}
