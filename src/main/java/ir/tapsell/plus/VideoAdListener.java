/*
 * Final class that implements InterstitialVideoListener and declares no methods of its own.
 */
package ir.tapsell.plus;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;

public final class VideoAdListener implements InterstitialVideoListener
{
}
