/*
 * Continues one ad request for one activity after a waterfall fetch. On start it fails the request
 * if the activity is already dead and otherwise runs the waterfall. On an error event it sends an
 * error-level report to Sentry, using the configured URL when it and an auth header are both
 * available and a built-in endpoint otherwise, then fails the request with a message that includes
 * the error.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.plus.model.request.AdRequestParameters;

public final class WaterfallFetchCallback extends ServiceInitializer {

    public final WaterfallManager waterfallLoader;
    public final Activity activity;
    public final AdRequestParameters requestParams;

    public WaterfallFetchCallback(WaterfallManager waterfallLoader, Activity activity, AdRequestParameters requestParams) {
        this.waterfallLoader = waterfallLoader;
        this.activity = activity;
        this.requestParams = requestParams;
    }

    @Override
    public void onStart() {
        if (SchemaHelper.isActivityDead(this.activity)) {
            WaterfallManager.failRequest(requestParams, "Get Waterfall Takes So Long, and Activity is Dead!");
        } else {
            waterfallLoader.runWaterfall2(activity, requestParams);
        }
    }

    @Override
    public void onEvent(String errorMessage) {
        ChipGroupAdapter.getInstance();
        final String sentryMessage = io.sentry.d.B("No Waterfall in Cache and Waterfall API has Error: ", errorMessage);
        EventLevel level = EventLevel.ERROR;
        // Any throwable from building or sending the report is logged with its message and
        // swallowed, so failRequest below still runs.
        try {
            String sentryUrl;
            // A null configuration leaves sentryUrl null, which sends the report to the fallback
            // endpoint.
            if (SdkConfigStore.get() != null) {
                sentryUrl = SdkConfigStore.get().getSentryURL();
            } else {
                sentryUrl = null;
            }
            String authHeader = ChipGroupAdapter.buildAuthHeader(sentryUrl);
            // The configured endpoint is used only when both the URL and the header are non-null;
            // otherwise the fixed fallback endpoint and header are used.
            if (sentryUrl != null && authHeader != null) {
                SentrySender.send(SentryReporter.buildEvent(activity, sentryMessage, level), sentryUrl, authHeader);
            } else {
                SentrySender.send(SentryReporter.buildEvent(activity, sentryMessage, level),
                        "https://SENTRY_KEY@sentry.example/api/64/store/",
                        "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=SENTRY_KEY");
            }
        } catch (Throwable e) {
            LogUtil.log(6, LogUtil.tag(""), e.getMessage(), e);
        }
        // The request is failed whether or not the report was sent.
        WaterfallManager.failRequest(requestParams, io.sentry.d.B("No Waterfall in Cache and Waterfall API has Error: ", errorMessage));
    }
}
