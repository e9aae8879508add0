/*
 * Runs the ad waterfall for a zone. runWaterfall2 loads a waterfall from preferences or fetches
 * one from the server, registers a WaterfallRequest in the WaterfallStore singleton under the zone
 * local id with one ZoneModelTracker per entry, and calls chooseAdNetworkToRequest2. That method
 * requests from the first untried entry's ad network, or fails the request when no zone model is
 * found. runWaterfallForShowAd2 walks the same trackers and shows the first filled, unshown entry.
 * Trackers sit in a LinkedHashMap keyed by network zone id, so their order is the waterfall order,
 * and their flags are the state every step shares.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.util.Log;
import android.util.SparseArray;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.plus.model.WaterfallItemStatus;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallPrivacySettings;
import ir.tapsell.plus.model.WaterfallReportModel;
import ir.tapsell.plus.model.WaterfallRequestModel;
import ir.tapsell.plus.model.WaterfallViewInfo;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class WaterfallManager {

    /**
     * In chooseAdNetworkToRequest2 this map is read by zone id for an error map that is appended
     * to the final failure message; in removeCache it is read by Class for SparseArrays indexed by
     * request code.
     */
    public HashMap cache;

    /**
     * Only this constructor creates the map that chooseAdNetworkToRequest2 and removeCache read.
     */
    public WaterfallManager() {
        cache = new HashMap<>();
    }

    /**
     * Marks the tracker for zoneId inside the waterfall of zoneLocalId as the winner and stamps
     * the current time; an unknown zone local id, request or zone id leaves everything unchanged.
     */
    public static void markWin(WaterfallManager waterfallManager, String zoneLocalId, String zoneId) {
        WaterfallStore store = WaterfallStore.getInstance();
        if (!((HashMap) store.requests).containsKey(zoneLocalId))
            return;

        WaterfallStore.getTrackerHelper();
        WaterfallRequest request = store.getRequestForZoneId(zoneLocalId);
        if (request != null) {
            ZoneModelTracker tracker = WaterfallTrackerHelper.findTrackerForZoneId(request, zoneId);
            if (tracker != null) {
                tracker.setHasWin(true);
                tracker.setWinTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Removes the entry for requestCode from the SparseArray cached under type and drops the array
     * once it is empty, so the map keeps no empty arrays. Any exception, such as a failed cast, is
     * printed and logged instead of thrown.
     */
    public void removeCache(int requestCode, Class type) {
        HashMap cache = this.cache;
        try {
            SparseArray array = (SparseArray) cache.get(type);
            if (array != null) {
                array.remove(requestCode);
                if (array.size() == 0) {
                    cache.remove(type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("WindowCache-removeCache", e);
        }

    }

    /**
     * Posts one view per non-null tracker of the zone's waterfall, in waterfall order, with its
     * status, the time spent in that status, and the request error message and code. An unknown
     * zone yields an empty list. A missing request id becomes an empty string, so the URL ends at
     * event/request/ with nothing after it.
     */
    public static void sendRequestReport(String zoneLocalId) {
        LinkedHashMap<String, ZoneModelTracker> sentRequests = null;

        WaterfallStore store = WaterfallStore.getInstance();
        if (((HashMap) store.requests).containsKey(zoneLocalId)) {
            WaterfallStore.getTrackerHelper();
            WaterfallRequest request = store.getRequestForZoneId(zoneLocalId);
            if (request != null)
                sentRequests = request.sentRequests;
        }
        String requestId = getRequestId(zoneLocalId);

        SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("RequestReportManager"), "sendReport() Called.", null);

        ArrayList<WaterfallViewInfo> views = new ArrayList<>();

        if (sentRequests != null) {
            for (Map.Entry<String, ZoneModelTracker> entry: sentRequests.entrySet()) {
                ZoneModelTracker tracker = entry.getValue();

                if (tracker != null) {
                    WaterfallItemStatus status = ParcelUtil.getWaterfallStatus(tracker);
                    // getStatusDuration takes the status computed on the line before, so these two
                    // calls must stay in this order.
                    long statusDuration = ParcelUtil.getStatusDuration(tracker, status);
                    AdNetworkEnum adNetwork = tracker.getAdNetworkEnum();

                    views.add(WaterfallViewInfo.WaterfallViewInfoBuilder.aWaterfallViewInfo(statusDuration, adNetwork, status)
                            .withMessage(tracker.getRequestErrorMessage())
                            .withErrorCode(tracker.getRequestErrorCode())
                            .build());
                }
            }
        }

        WaterfallReportModel reportModel = new WaterfallReportModel(views);

        if (requestId == null)
            requestId = "";

        // The call is enqueued on the shared client and returns at once; the response goes to
        // NetworkClient.reportCallback, not to the caller.
        MediaType jsonType = NetworkClient.JSON;
        SdkUtils.log(Log.INFO, SdkUtils.prefixTag("WebServices"), "sendRequestEvents() Called.", null);
        Request.Builder builder = new Request.Builder()
                .url("https://api.adserver.example/" + "event/request/{requestId}".replace("{requestId}", requestId));
        String body = new com.google.gson.a().g(reportModel);
        Request httpRequest = builder.post(RequestBody.create(NetworkClient.JSON, body)).build();
        NetworkClient.getClient().newCall(httpRequest).enqueue(NetworkClient.reportCallback);
    }

    /**
     * Does nothing when the zone local id has no registered waterfall request.
     */
    public static void setRequestState(String zoneLocalId, RequestStateEnum requestState) {
        WaterfallStore store = WaterfallStore.getInstance();
        if (!((HashMap) store.requests).containsKey(zoneLocalId))
            return;

        WaterfallStore.getStatusTrackerHelper();
        WaterfallRequest request = store.getRequestForZoneId(zoneLocalId);
        if (request != null)
            request.state = requestState;
    }

    /**
     * Builds the same report as sendRequestReport, except that each view carries the tracker's
     * show error message and code and the body goes to the impression event path.
     */
    public static void sendShowReport(String zoneLocalId) {
        LinkedHashMap<String, ZoneModelTracker> sentRequests = null;

        WaterfallStore store = WaterfallStore.getInstance();
        if (((HashMap) store.requests).containsKey(zoneLocalId)) {
            WaterfallStore.getTrackerHelper();
            WaterfallRequest request = store.getRequestForZoneId(zoneLocalId);
            if (request != null)
                sentRequests = request.sentRequests;
        }
        String requestId = getRequestId(zoneLocalId);

        SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("ShowReportManager"), "sendReport() Called.", null);

        ArrayList<WaterfallViewInfo> views = new ArrayList<>();

        if (sentRequests != null) {
            for (Map.Entry<String, ZoneModelTracker> entry: sentRequests.entrySet()) {
                ZoneModelTracker tracker = entry.getValue();

                if (tracker != null) {
                    WaterfallItemStatus status = ParcelUtil.getWaterfallStatus(tracker);
                    long statusDuration = ParcelUtil.getStatusDuration(tracker, status);
                    AdNetworkEnum adNetwork = tracker.getAdNetworkEnum();

                    views.add(WaterfallViewInfo.WaterfallViewInfoBuilder.aWaterfallViewInfo(statusDuration, adNetwork, status)
                            .withMessage(tracker.getShowErrorMessage())
                            .withErrorCode(tracker.getShowErrorCode())
                            .build());
                }
            }
        }

        WaterfallReportModel reportModel = new WaterfallReportModel(views);

        if (requestId == null)
            requestId = "";

        MediaType jsonType = NetworkClient.JSON;
        SdkUtils.log(Log.INFO, SdkUtils.prefixTag("WebServices"), "send report", null);
        Request.Builder builder = new Request.Builder()
                .url("https://api.adserver.example/" + "event/impression/{requestId}".replace("{requestId}", requestId));
        String body = new com.google.gson.a().g(reportModel);
        Request httpRequest = builder.post(RequestBody.create(NetworkClient.JSON, body)).build();
        NetworkClient.getClient().newCall(httpRequest).enqueue(NetworkClient.reportCallback);
    }

    /**
     * Returns null when the zone has no registered request or the request has no waterfall; the
     * report methods turn that null into an empty path segment.
     */
    public static String getRequestId(String zoneLocalId) {
        String requestId = null;

        WaterfallStore store = WaterfallStore.getInstance();
        if (((HashMap) store.requests).containsKey(zoneLocalId)) {
            WaterfallStore.getStatusTrackerHelper();
            WaterfallRequest request = store.getRequestForZoneId(zoneLocalId);
            WaterfallModel wm = null;
            if (request != null)
                wm = request.waterfall;
            if (wm != null)
                requestId = wm.getRequestId();
        }
        return requestId;
    }

    /**
     * Picks the first tracker, in waterfall order, whose request has not yet been tried, and
     * resolves it to a ZoneModel through the store; if the zone has no registered request, the
     * model stays null.
     */
    public void chooseAdNetworkToRequest2(final Activity activity,
                                          final AdRequestParameters parameters) {
        SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("WaterfallManager"), "chooseAdNetworkToRequest() Called.", null);

        ZoneModel zoneModelToRequest = null;

        WaterfallStore store = WaterfallStore.getInstance();
        String zoneLocalId = parameters.getZoneLocalId();
        if (((HashMap) store.requests).containsKey(zoneLocalId)) {

            WaterfallStore.getTrackerHelper();
            WaterfallRequest waterfall = store.getRequestForZoneId(zoneLocalId);
            // first waterfall entry that has not been requested yet
            String notSentZoneId = null;
            if (waterfall != null) {
                LinkedHashMap sentRequests = waterfall.sentRequests;
                if (sentRequests != null) {
                    Iterator iterator = sentRequests.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!((ZoneModelTracker) entry.getValue()).hasTriedToRequest()) {
                            notSentZoneId = (String) entry.getKey();
                            break;
                        }
                    }
                }
            }
            // When every tracker has already been tried, notSentZoneId is still null when it
            // reaches getZoneModel.
            zoneModelToRequest = store.getZoneModel(zoneLocalId, notSentZoneId);
        }

        // With no entry left to request, the request report is sent first and then the request is
        // failed. When logging is enabled and the text built from the error map cached under the
        // zone id is non-empty, the failure message includes that text.
        if (zoneModelToRequest == null) {
            sendRequestReport(parameters.getZoneLocalId());

            HashMap cache = this.cache;
            String error = "All Ad Networks Returned Error!";
            if (SdkUtils.loggingEnabled) {
                try {
                    Map errors = (Map) cache.get(parameters.getZoneId());
                    String errorsJson = new com.google.gson.a().g(errors);
                    if (errorsJson != null && !errorsJson.isEmpty()) {
                        error = "All Ad Networks Returned Error! - " + errorsJson;
                    }
                } catch (Exception e) {
                    // the error details are optional
                }
            }

            failRequest(parameters, error);

            // Drops the zone's collected errors so a later waterfall for the same zone id starts
            // without them.
            cache.remove(parameters.getZoneId());
        } else {
            // The tracker is marked as tried before dispatch, which lets the next call of this
            // method move on to the next entry. For example, with trackers z1 and z2 the first
            // call requests z1 and the following call requests z2.
            String zoneLocalId1 = parameters.getZoneLocalId();
            String zoneId = zoneModelToRequest.getZoneId();
            WaterfallStore store1 = WaterfallStore.getInstance();
            if (((HashMap) store1.requests).containsKey(zoneLocalId1)) {
                WaterfallStore.getTrackerHelper();
                WaterfallRequest request = store1.getRequestForZoneId(zoneLocalId1);

                if (request != null) {
                    ZoneModelTracker tracker = WaterfallTrackerHelper.findTrackerForZoneId(request, zoneId);

                    if (tracker != null) {
                        tracker.setHasTriedToRequest(true);
                        tracker.setRequestTimestamp(System.currentTimeMillis());
                    }
                }
            }

            AdNetworkManager adNetworkManager = TapsellPlusCore.getCache();
            activity.getApplication();
            WaterfallRequestCallback requestCallback = new WaterfallRequestCallback(this, activity, parameters);
            SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("AdNetworkManager"), "request ad", null);
            AdNetwork adNetwork = adNetworkManager.getAdNetwork(zoneModelToRequest.getName());
            // If the manager does not know the network, a runnable holding the request callback
            // and zone model is posted instead of a request.
            if (adNetwork == null) {
                DictionaryEntryLoader.post(new ActionRunnable(8, requestCallback, zoneModelToRequest));
            } else {
                SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("AdNetworkImp"), "requestAd() Called.", null);
                // For a ready network, a zone with no registered callbacks first gets a request of
                // the ad type. The params then carry the network's zone id, the request callback
                // and the zone's extra params.
                if (adNetwork.isReady()) {
                    if (adNetwork.getZoneAd(parameters.getZoneLocalId()) == null) {
                        adNetwork.requestAd(parameters.getAdType(), parameters.getZoneLocalId());
                    }
                    GeneralAdRequestParams params = parameters.createGeneralAdRequestParams(activity, zoneModelToRequest.getZoneId(),
                            parameters.getAdType(), requestCallback, zoneModelToRequest.getExtraParams());
                    String zoneLocalId2 = parameters.getZoneLocalId();
                    SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("AdNetworkImp"), "requestAdFromAdNetwork() Called! " + adNetwork.adNetwork, null);
                    // The callbacks are looked up by the zone local id, not by the network zone id
                    // held in params; without them, the params are handed to a posted runnable.
                    AdNetworkCallbacks zoneAd = adNetwork.getZoneAd(zoneLocalId2);
                    if (zoneAd != null) {
                        zoneAd.requestAd(params, new io.sentry.p(adNetwork, zoneLocalId2, params, 20, false));
                    } else {
                        DictionaryEntryLoader.post(new ActionRunnable(5, adNetwork, params));
                    }
                } else {
                    // If the network is not ready, a task with the request callback and zone model
                    // is posted instead of a request.
                    DictionaryEntryLoader.post(new TaskRunnable(adNetwork, requestCallback, zoneModelToRequest, 9));
                }
            }
        }
    }

    /**
     * Reads the waterfall cached in preferences under the zone id. With none, only a server fetch
     * runs, and its WaterfallFetchCallback continues the flow. With one, a server fetch with an
     * EmptyWaterfallCallback still runs, and the cached waterfall is used at once.
     */
    public void runWaterfall2(final Activity activity,
                              final AdRequestParameters parameters) {
        SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("WaterfallManager"), "runWaterfall() Called.", null);
        String cachedZoneId = parameters.getZoneId();
        SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("WaterfallManager"), "getWaterfallFromCache() Called.", null);
        WaterfallModel waterfall = null;
        try {
            String savedJson = AppPrefsHolder.getInstance().getString(cachedZoneId);
            waterfall = (WaterfallModel) new com.google.gson.a().b(WaterfallModel.class, savedJson);
        } catch (Exception e) {
            // a missing or unreadable cached waterfall is fetched from the server
        }
        if (waterfall == null) {
            getWaterfallFromServer2(activity, parameters, new WaterfallFetchCallback(this, activity, parameters));
        } else {
            SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("WaterfallManager"), "fetchWaterfallFromServer() Called.", null);
            getWaterfallFromServer2(activity, parameters, new EmptyWaterfallCallback());
            WaterfallStore store = WaterfallStore.getInstance();

            String zoneId = parameters.getZoneId();
            String zoneLocalId = parameters.getZoneLocalId();
            // The new WaterfallRequest replaces any earlier one for the zone local id, so trackers
            // from a previous run are discarded.
            WaterfallRequest newRequest = new WaterfallRequest(zoneId, waterfall);
            HashMap requests = (HashMap) store.requests;
            requests.put(zoneLocalId, newRequest);

            WaterfallStore.getStatusTrackerHelper();
            WaterfallRequest request = store.getRequestForZoneId(zoneLocalId);
            WaterfallModel wm = null;
            if (request != null)
                wm = request.waterfall;
            List<ZoneModel> waterfall1 = null;
            if (wm != null)
                waterfall1 = wm.getWaterfall();
            if (waterfall1 != null) {
                // Adds one tracker per waterfall entry, in list order, keyed by the network zone
                // id. If two entries share a zone id, the later tracker replaces the earlier one
                // but keeps its position. For entries A with z1 and B with z2, the map becomes z1
                // to A, then z2 to B.
                for (ZoneModel zoneModel: waterfall1) {

                    String zoneId1 = zoneModel.getZoneId();
                    AdNetworkEnum adNetwork = zoneModel.getName();
                    if (requests.containsKey(zoneLocalId)) {
                        WaterfallStore.getTrackerHelper();
                        WaterfallRequest request1 = store.getRequestForZoneId(zoneLocalId);
                        if (request1 != null) {
                            ZoneModelTracker requestedTracker = new ZoneModelTracker(adNetwork);

                            request1.sentRequests.put(zoneId1, requestedTracker);
                        }
                    }
                }
            }
            // IN_REQUEST is set before the first network is chosen, because a failure inside
            // chooseAdNetworkToRequest2 sets FINISHED synchronously, and reversing the order would
            // overwrite it.
            setRequestState(parameters.getZoneLocalId(), RequestStateEnum.IN_REQUEST);
            chooseAdNetworkToRequest2(activity, parameters);
        }
    }

    /**
     * Marks the zone's request FINISHED right away, then posts the finish runnable with the
     * parameters and the error message.
     */
    public static void failRequest(final AdRequestParameters parameters, final String errorMessage) {
        setRequestState(parameters.getZoneLocalId(), RequestStateEnum.FINISHED);

        DictionaryEntryLoader.post(new RequestFinishRunnable(parameters, errorMessage, 0));
    }

    /**
     * Builds the waterfall request body from app, device and privacy data and posts it
     * asynchronously to the waterfall path for the app id and zone id; the response goes to a
     * WaterfallResponseCallback that wraps callback.
     */
    public void getWaterfallFromServer2(final Activity activity,
                                        AdRequestParameters adRequestParameters, final ServiceInitializer callback) {

        SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("WaterfallManager"), "getWaterfallFromServer() Called.", null);
        HashMarker hashMarker = HashMarker.getInstance();
        SdkConfigurationModel sdkConfiguration = ErrorLogger.getSdkConfiguration();
        String stacktraceHash = "";
        // The stack trace hash is sent only when a configuration exists and enables stack traces;
        // otherwise the field is an empty string.
        if (sdkConfiguration != null && ErrorLogger.getSdkConfiguration().isStackTraceEnabled()) {
            String hash = hashMarker.hash;
            if (hash != null)
                stacktraceHash = hash;
        }

        String packageName = AppConfig.getInstance().packageName;
        int versionCode = AppConfig.getInstance().versionCode;
        AppConfig appConfig = AppConfig.getInstance();
        // The advertising client id is loaded from preferences only when AppConfig holds an empty
        // one, and it is stored back into AppConfig for later calls; it can still be null.
        if (StringUtils.isEmpty(appConfig.advertisingClientId)) {
            appConfig.advertisingClientId = AppPrefsHolder.getInstance().getPreferences().getString("advertising-client-id", null);
        }
        String advertisingClientId = appConfig.advertisingClientId;
        String referrerDeep = (String) AppConfig.getInstance().getSource().payload;
        String referrerSource = null;

        // Source type 1 maps to "app" and 2 maps to "developer"; any other value leaves
        // referrerSource null.
        switch (AppConfig.getInstance().getSource().sourceType) {
            case 1:
                referrerSource = "app";
                break;
            case 2:
                referrerSource = "developer";
                break;
        }

        PrivacyManager privacyManager = PrivacyManager.getInstance();
        // The privacy settings object is created on first use and updated in place, so the
        // settings passed to the model below already carry the consent status, the ability to show
        // ads and the installation source just set.
        if (privacyManager.privacySettings == null) {
            privacyManager.privacySettings = new WaterfallPrivacySettings();
        }
        GdprConsentStatus userConsentStatus = PrivacyManager.getGdprConsent();
        boolean canShowAds = privacyManager.canShowAds(activity);
        AppConfig.getInstance();
        String installationSource = AppConfig.getInstallationSource(activity);

        ((WaterfallPrivacySettings) privacyManager.privacySettings).setUserConsentStatus(userConsentStatus);
        ((WaterfallPrivacySettings) privacyManager.privacySettings).setSdkConsentStatus(canShowAds);
        ((WaterfallPrivacySettings) privacyManager.privacySettings).setInstallationSource(installationSource);

        Objects.toString(userConsentStatus);

        WaterfallPrivacySettings waterfallPrivacySettings = (WaterfallPrivacySettings) privacyManager.privacySettings;

        final WaterfallRequestModel waterfallRequestModel = new WaterfallRequestModel(
                stacktraceHash, packageName, versionCode,
                advertisingClientId, referrerDeep, referrerSource, waterfallPrivacySettings);

        // Only standard banner requests send a size, written as width*height; for example,
        // BANNER_300x250 becomes "300*250". A null banner type throws NullPointerException in the
        // switch, and a type without a case sends a null size.
        if (adRequestParameters instanceof StandardBannerAdRequestParameters) {
            TapsellPlusBannerType bannerType = ((StandardBannerAdRequestParameters) adRequestParameters).getBannerType();

            String size = null;

            switch (bannerType) {
                case BANNER_320x50:
                    size = "320*50";
                    break;
                case BANNER_300x250:
                    size = "300*250";
                    break;
                case BANNER_728x90:
                    size = "728*90";
                    break;
                case BANNER_250x250:
                    size = "250*250";
                    break;
                case BANNER_160x600:
                    size = "160*600";
                    break;
                case BANNER_320x100:
                    size = "320*100";
                    break;
                case BANNER_468x60:
                    size = "468*60";
                    break;
            }

            waterfallRequestModel.setSize(size);
        }

        AppConfig s = AppConfig.getInstance();
        // The app id and user id are read from preferences only when AppConfig has none, and are
        // then kept in AppConfig. The URL is built by plain string replacement, so app id "A1" and
        // zone id "Z9" give the path waterfall/A1/Z9, and a null app id or zone id makes replace
        // throw NullPointerException.
        if (s.appId == null) {
            s.appId = AppPrefsHolder.getInstance().getString("PREF_APP_ID");
        }
        String appId = s.appId;
        final String zoneId = adRequestParameters.getZoneId();
        WaterfallResponseCallback responseCallback = new WaterfallResponseCallback(this, adRequestParameters, callback);
        MediaType jsonType = NetworkClient.JSON;
        SdkUtils.log(Log.INFO, SdkUtils.prefixTag("WebServices"), "get water fall", null);
        Request.Builder builder = new Request.Builder()
                .url("https://api.adserver.example/"
                + "waterfall/{appId}/{zoneId}".replace("{appId}", appId).replace("{zoneId}", zoneId));
        AppConfig userConfig = AppConfig.getInstance();
        if (userConfig.userId == null) {
            userConfig.userId = AppPrefsHolder.getInstance().getString("PREF_USER_ID");
        }
        Request.Builder headerBuilder = builder.header("user-id", userConfig.userId).header("sdk-version-name", "2.2.8")
                .header("sdk-version-code", String.valueOf(200200899));
        String body = new com.google.gson.a().g(waterfallRequestModel);
        Request httpRequest = headerBuilder.post(RequestBody.create(NetworkClient.JSON, body)).build();
        NetworkClient.getClient().newCall(httpRequest).enqueue(responseCallback);
    }

    /**
     * Finds the first tracker, in waterfall order, that has filled and has not yet been tried for
     * showing, and shows its ZoneModel through the matching network.
     */
    public void runWaterfallForShowAd2(final Activity activity, final ShowParameter parameter) {

        SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("WaterfallManager"), "runWaterfallForShowAd() Called.", null);

        ZoneModel zoneModelToShow = null;
        WaterfallStore store = WaterfallStore.getInstance();
        String zoneLocalId = parameter.getZoneLocalId();
        if (((HashMap) store.requests).containsKey(zoneLocalId)) {
            WaterfallStore.getTrackerHelper();
            WaterfallRequest waterfall = store.getRequestForZoneId(zoneLocalId);
            // first filled waterfall entry that has not been shown yet
            String validZoneId = null;
            if (waterfall != null) {
                LinkedHashMap sentRequests = waterfall.sentRequests;
                if (sentRequests != null) {
                    Iterator iterator = sentRequests.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ZoneModelTracker tracker = (ZoneModelTracker) entry.getValue();
                        if (tracker.hasFilled() && !tracker.hasTriedToShow()) {
                            validZoneId = (String) entry.getKey();
                            break;
                        }
                    }
                }
            }
            zoneModelToShow = store.getZoneModel(zoneLocalId, validZoneId);
        }

        WaterfallStore store1 = WaterfallStore.getInstance();
        String zoneLocalId1 = parameter.getZoneLocalId();
        // The parameter's zone id is set from the registered request, or to null when the zone
        // local id is unknown, before either outcome below uses it.
        if (((HashMap) store1.requests).containsKey(zoneLocalId1)) {
            WaterfallRequest waterfall1 = store1.getRequestForZoneId(zoneLocalId1);
            parameter.setZoneId(waterfall1.zoneId);
        } else {
            parameter.setZoneId(null);
        }
        // With nothing left to show, the state becomes FINISHED, the show report is sent, and a
        // failure runnable for the parameter is posted.
        if (zoneModelToShow == null) {
            //NO FILL
            setRequestState(parameter.getZoneLocalId(), RequestStateEnum.FINISHED);

            sendShowReport(parameter.getZoneLocalId());
            DictionaryEntryLoader.post(new ShowFailRunnable(parameter, 1));

        } else {
            // The tracker is marked as tried for showing before the show, so a later call skips
            // this entry and moves to the next filled one.
            String zoneLocalId2 = parameter.getZoneLocalId();
            String zoneId = zoneModelToShow.getZoneId();
            WaterfallStore store2 = WaterfallStore.getInstance();
            if (((HashMap) store2.requests).containsKey(zoneLocalId2)) {
                WaterfallStore.getTrackerHelper();
                WaterfallRequest request = store2.getRequestForZoneId(zoneLocalId2);
                if (request != null) {
                    ZoneModelTracker tracker = WaterfallTrackerHelper.findTrackerForZoneId(request, zoneId);
                    if (tracker != null) {
                        tracker.setHasTriedToShow(true);
                        tracker.setShowTimestamp(System.currentTimeMillis());
                    }
                }
            }

            parameter.setZoneModel(zoneModelToShow);

            AdNetworkManager adNetworkManager = TapsellPlusCore.getCache();
            activity.getApplication();
            AdNetworkEnum adNetworkName = parameter.getZoneModel().getName();
            String showZoneId = parameter.getZoneModel().getZoneId();
            AdTypeEnum adType = parameter.getAdType();
            io.sentry.p showCallback = new io.sentry.p(this, parameter, activity, 23, false);
            SdkUtils.log(Log.DEBUG, SdkUtils.prefixTag("AdNetworkManager"), "show ad", null);
            AdNetwork adNetwork = adNetworkManager.getAdNetwork(adNetworkName);
            // For an unknown network, a task carrying the manager, network, zone id and callback
            // is posted; a known network shows the ad using the network zone id from the chosen
            // ZoneModel.
            if (adNetwork == null) {
                DictionaryEntryLoader.post(new TaskRunnable(adNetworkManager, adNetworkName, showZoneId, showCallback, 11));
            } else {
                adNetwork.showAd2(activity, parameter, showZoneId, adType, showCallback);
            }
        }
    }

    // Leaves the cache unset.
    public WaterfallManager(int i) {}
}
