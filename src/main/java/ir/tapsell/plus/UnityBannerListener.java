/*
 * Implements the banner view listener interface without adding members.
 */
package ir.tapsell.plus;

import com.unity3d.services.banners.BannerView;

public final class UnityBannerListener implements BannerView.IListener {
}
