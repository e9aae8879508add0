/*
 * Implements the IMA ad error callback with an empty body, so registering it gives ad errors no
 * handling at all.
 */
package ir.tapsell.plus;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class AdErrorHandler implements AdErrorEvent.AdErrorListener {
  @Override
  public final void onAdError(AdErrorEvent adErrorEvent) {
	// Ad errors are ignored.
  }
}
