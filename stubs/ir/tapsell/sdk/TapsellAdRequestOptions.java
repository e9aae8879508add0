// Stand-in for the Tapsell ad SDK's TapsellAdRequestOptions.
package ir.tapsell.sdk;

public class TapsellAdRequestOptions {
    public static final int CACHE_TYPE_CACHED = 1;
    public static final int CACHE_TYPE_STREAMED = 2;

    public final int cacheType;

    public TapsellAdRequestOptions(int cacheType) {
        this.cacheType = cacheType;
    }
}
