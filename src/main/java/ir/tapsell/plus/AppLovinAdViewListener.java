/*
 * Implements the ad view event listener interface without adding members.
 */
package ir.tapsell.plus;

import com.applovin.adview.AppLovinAdViewEventListener;

public final class AppLovinAdViewListener implements AppLovinAdViewEventListener {
}
