/*
 * A Runnable that carries up to four untyped arguments and a kind code. run switches on the kind
 * to pick one of six actions and casts the arguments to what that action needs. Kind 0 finishes
 * SDK initialization, kind 1 loads an AppLovin standard banner, and kind 2 hands work to androidx
 * Schedulers. Kinds 3 and 4 store a loaded banner result against its zone and advance the request
 * bookkeeping. Any other kind, including the 5 set by the four-argument constructor, binds a
 * native banner to its view manager. The creator must put each argument in the slot its kind
 * expects, because a mismatch only shows up as a ClassCastException when run executes.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.sdk.nativeads.TapsellNativeBanner;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

public final class NativeBannerShowTask implements Runnable
{
    /**
     * Selects the branch in run. Any value outside 0 to 4 falls through to the native banner
     * binding.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final Object extra2;

    public NativeBannerShowTask(final Activity activity, final AdHolder adHolder, final String zoneId, final TapsellNativeBanner banner) {
        this.kind = 5;
        this.owner = activity;
        this.payload = adHolder;
        this.extra = zoneId;
        this.extra2 = banner;
    }

    /**
     * The parameter order is owner, extra, payload, extra2, kind, which is not the order in which
     * the fields are declared.
     */
    public NativeBannerShowTask(final Object owner, final Object extra, final Object payload, final Object extra2, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.payload = payload;
        this.extra2 = extra2;
    }

    /**
     * Used by kind 1. extra must be the AppLovinSdk, payload the AppLovinAdSize and extra2 the
     * StandardBannerAdRequestParams.
     */
    private final void requestStandardBanner() {
        AppLovinBannerLoader.loadBanner((AppLovinSdk)this.extra, (AppLovinAdSize)this.payload, (StandardBannerAdRequestParams)extra2);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 expects owner to be the TapsellPlusCore, payload the Context, extra the app
            // token and extra2 the init listener.
            case 0: {
                final TapsellPlusInitListener tapsellPlusInitListener = (TapsellPlusInitListener) this.extra2;
                final Context context = (Context) this.payload;
                final String token = (String) this.extra;
                final TapsellPlusCore tapsellPlusCore = (TapsellPlusCore) this.owner;

                tapsellPlusCore.getClass();

                // The token is kept both in memory and in preferences under PREF_APP_ID, so the
                // fallback read below and later reads can find it.
                AppConfig.getInstance().sessionToken = token;
                PrefStore.getInstance().putString("PREF_APP_ID", token);

                final SdkConfigurationModel model = ErrorLogger.getSdkConfiguration();
                // With no cached SDK configuration, the configuration is fetched asynchronously
                // and ConfigFetchCallback handles the reply. The request debouncer is not replaced
                // in this branch.
                if (model == null) {

                    AppConfig appConfig = AppConfig.getInstance();
                    // Reads the token back, falling back to the stored preference only if the
                    // in-memory value is null.
                    if (appConfig.sessionToken == null) {
                        appConfig.sessionToken = PrefStore.getInstance().getString("PREF_APP_ID");
                    }
                    String sessionToken = appConfig.sessionToken;

                    ConfigFetchCallback callback = new ConfigFetchCallback();

                    MediaType mediaType = NetworkClient.JSON_MEDIA_TYPE;

                    SdkUtils.log(4, SdkUtils.buildTag("WebServices"), "getSdkConfigurations", null);
                    // The token travels as the secretKey query parameter of the config request.
                    String str = "https://plus.tapsell.ir/config?secretKey=" + sessionToken;

                    Request.Builder builder = new Request.Builder();
                    builder.url(str);
                    builder.header("content-type", "application/json");
                    builder.header("platform", "android");
                    builder.header("sdk-version-name", "2.2.8");
                    builder.header("sdk-version-code", String.valueOf(200200899));
                    builder.get();
                    Request build = builder.build();

                    NetworkClient.createHttpClient().newCall(build).enqueue(callback);
                }
                else {
                    // With a configuration present, a new RequestDebouncer built from its debounce
                    // time replaces the static sessionManager.
                    TapsellPlusCore.sessionManager =
                            new RequestDebouncer(model.getAdRequestDebounceTime());
                }
                // The shared ClientRequest is created only when none exists. If one already
                // exists, this call's context and token are not applied to it.
                if (ClientRequest.instance == null) {
                    synchronized (ClientRequest.class) {
                        if (ClientRequest.instance == null) {
                            ClientRequest.instance = new ClientRequest(context, token);
                        }
                    }
                }
                // The initialized flag is set before the listener notification is posted.
                TapsellPlusCore.initialized = true;
                DictionaryEntryLoader.post(new io.sentry.N0(26, tapsellPlusInitListener));
                return;
            }
            case 1:
                this.requestStandardBanner();
                return;
            // Kind 2 forwards a List, a WorkGenerationalId, a Configuration and a WorkDatabase, in
            // that slot order.
            case 2:
                Schedulers.b(
                        (List) owner,
                        (WorkGenerationalId) extra,
                        (Configuration) payload,
                        (WorkDatabase) this.extra2
                );
                return;
            // Kind 3 expects payload to be the request params, extra the zone id and extra2 the
            // BannerAdResponse. The response is stored for showing under the zone id before the
            // zone is marked ready.
            case 3: {
                final io.sentry.p adLoader = (io.sentry.p)this.owner;
                adLoader.getClass();

                GeneralAdRequestParams generalAdRequestParams = (GeneralAdRequestParams) payload;
                String adNetworkZoneId = generalAdRequestParams.getAdNetworkZoneId();
                AdNetworksCallback callback = generalAdRequestParams.getAdNetworksCallback();

                String zoneId = (String) extra;
                AdNetwork adNetwork = (AdNetwork) adLoader.d_2;
                BannerAdResponse ad = (BannerAdResponse) extra2;


                adNetwork.showHandlers.put(zoneId, ad);
                WaterfallRequestCallback requestCallback = (WaterfallRequestCallback) callback;
                WaterfallManager adCache = requestCallback.adCache;

                adCache.getClass();

                WaterfallManager.setRequestState(zoneId, RequestStateEnum.IS_READY);


                ActionListener instance = ActionListener.getInstance();


                HashMap map = ((HashMap)instance.target);
                // Fill tracking happens only for zones that have an entry in the ActionListener
                // map. A tracker matching the ad-network zone id is marked filled with the current
                // time, and a missing entry or tracker is skipped.
                if (map.containsKey(zoneId)) {
                    TrackerHelper secondaryStore = ActionListener.getSecondaryStore();

                    WaterfallRequest entry = instance.getAdEntry(zoneId);

                    if (entry == null) {
                        secondaryStore.getClass();
                    } else {

                        secondaryStore.getClass();

                        ZoneModelTracker tracker = TrackerHelper.findZoneTracker(entry, adNetworkZoneId);

                        if (tracker != null) {
                            tracker.setHasFilled(true);
                            tracker.setFillTimestamp(System.currentTimeMillis());
                        }
                    }
                }

                // The order is: send the report, post the completion task, then drop the cache
                // entry. The removal is keyed by the request params' zone id, not by extra.
                WaterfallManager.sendRequestReport(zoneId);

                AdRequestParameters requestParams = requestCallback.requestParams;
                DictionaryEntryLoader.post(new DelayedTask(11, adCache, requestParams));

                adCache.cache.remove(requestParams.getZoneId());
                return;
            }
            // Kind 4 stores a BannerAd for the zone in the same way as kind 3. It skips the ready
            // state, the fill tracking and the cache removal, and only posts a
            // RequestFinishRunnable with code 1.
            case 4: {
                final io.sentry.p adLoader = (io.sentry.p)this.owner;
                adLoader.getClass();

                GeneralAdRequestParams requestParams = (GeneralAdRequestParams) payload;
                String adNetworkZoneId = requestParams.getAdNetworkZoneId();
                AdNetworksCallback callback = requestParams.getAdNetworksCallback();

                String zoneId = (String) extra;
                AdNetwork adNetwork = (AdNetwork) adLoader.d_2;
                BannerAd bannerAd = (BannerAd) extra2;

                adNetwork.showHandlers.put(zoneId, bannerAd);
                WaterfallRequestCallback requestCallback = (WaterfallRequestCallback) callback;
                WaterfallManager adCache = requestCallback.adCache;
                adCache.getClass();

                DictionaryEntryLoader.post(new RequestFinishRunnable(
                        requestCallback.requestParams, adNetworkZoneId, 1
                ));
                return;
            } default: {
                // The default case is reached by kind 5 from the Activity constructor. It expects
                // owner to be the Activity, payload the AdHolder, extra the zone id and extra2 the
                // TapsellNativeBanner whose adId is bound.
                final TapsellNativeBannerViewManager tapsellNativeBannerViewManager = ((AdHolder) this.payload).getTapsellNativeBannerViewManager();
                final String adId = ((TapsellNativeBanner) this.extra2).adId;

                TapsellNativeBannerManager.bindAd((Activity) this.owner, tapsellNativeBannerViewManager, (String) extra, adId);
                return;
            }
        }
    }
}
