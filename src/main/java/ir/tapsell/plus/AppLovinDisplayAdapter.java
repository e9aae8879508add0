/*
 * Receives AppLovin ad display and hide callbacks and ignores both, so registering it changes
 * nothing.
 */
package ir.tapsell.plus;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public final class AppLovinDisplayAdapter implements AppLovinAdDisplayListener {
  @Override
  public void adDisplayed(AppLovinAd ad) {
  }

  @Override
  public void adHidden(AppLovinAd appLovinAd) {
  }
}
