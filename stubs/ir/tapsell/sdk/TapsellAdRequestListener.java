// Stand-in for the Tapsell ad SDK's request listener (ir.tapsell.sdk), which no registry serves; ads never fill.
package ir.tapsell.sdk;

public abstract class TapsellAdRequestListener {
    public void onAdAvailable(String adId) {
    }

    public void onError(String message) {
    }

    public void onAdAvailable(TapsellAd ad) {
    }

    public void onNoAdAvailable() {
    }

    public void onNoNetwork() {
    }

    public void onExpiring(TapsellAd ad) {
    }
}
