// Stand-in for the Tapsell ad SDK's TapsellAd (an ad that was filled; never made here).
package ir.tapsell.sdk;

public class TapsellAd {
}
