/*
 * Listens for AdEvent callbacks and ignores every event it receives.
 */
package ir.tapsell.plus;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public final class AdEventHandler implements AdEvent.AdEventListener
{
    @Override
    public final void onAdEvent(AdEvent event)
    {
    }
}
