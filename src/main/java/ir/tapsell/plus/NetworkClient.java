/*
 * Sends diagnostic payloads as JSON over HTTP. Each send builds a request, creates a new OkHttp
 * client with a logging interceptor, and enqueues the call asynchronously. Every response or
 * failure goes to one shared callback. The error report body is assembled from device build
 * fields, fixed SDK metadata and, when an activity is given, the host app's package details.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;

import ir.tapsell.plus.model.ErrorReportModel;
import ir.tapsell.plus.network.ResponseWithErrorHandling;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class NetworkClient {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    /**
     * A new client is built per call, so each request carries its own LoggingInterceptor instance.
     */
    public static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder().addInterceptor(new LoggingInterceptor()).build();
    }

    /**
     * Shared by both senders; it receives every async outcome, so callers get no result back.
     */
    public static final ResponseWithErrorHandling ERROR_CALLBACK = new ErrorHandlingCallback();

    /**
     * Posts the serialized event to the given URL with the given value in the X-Sentry-Auth
     * header; the method returns before the request completes.
     */
    public static void sendSentryEvent(SentryEvent sentryEvent, String url, String sentryAuth) {
        SdkUtils.log(4, SdkUtils.prefixTag("WebServices"), "sending sentry event payload", null);

        Request request = new Request.Builder()
                .url(url)
                .header("X-Sentry-Auth", sentryAuth)
                .post(RequestBody.create(JSON_MEDIA_TYPE, new Gson().toJson(sentryEvent)))
                .build();

        createHttpClient().newCall(request).enqueue(ERROR_CALLBACK);
    }

    /**
     * Posts a serialized error model to a fixed endpoint without extra headers.
     */
    public static void sendErrorReport(Activity activity, String errorMessage) {
        SdkUtils.log(4, SdkUtils.prefixTag("WebServices"), "sendErrorReport", null);

        Request request = new Request.Builder()
                .url("https://api.tapsell.ir/v2/sdk-error-log")
                .post(RequestBody.create(JSON_MEDIA_TYPE, new Gson().toJson(createErrorModel(activity, errorMessage))))
                .build();

        createHttpClient().newCall(request).enqueue(ERROR_CALLBACK);
    }

    /**
     * The error type and SDK metadata are constants; only the message, device fields and app
     * fields vary.
     */
    private static ErrorReportModel createErrorModel(Activity activity, String errorMessage) {
        ErrorReportModel model = new ErrorReportModel();

        model.message = errorMessage;
        model.errorType = "PLUS_SHOW_ERROR";

        model.manufacturer = Build.MANUFACTURER;
        model.model = Build.MODEL;
        model.brand = Build.BRAND;
        model.fingerPrint = Build.FINGERPRINT;
        model.osSdkVersion = Build.VERSION.SDK_INT;

        model.sdkVersionName = "2.2.8";
        model.sdkVersionCode = 200200899;
        model.sdkPluginVersion = "0.0.0";
        model.sdkBuildType = "release";
        model.sdkPlatform = "android";

        // With a null activity, every app-related field keeps its default value.
        if (activity != null) {
            model.appPackageName = activity.getPackageName();
            try {
                PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // API 28 and later report the long version code; older releases fall back to the
                // int field.
                model.appVersionCode = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ? pInfo.getLongVersionCode() : pInfo.versionCode;
                model.appVersion = pInfo.versionName;
                model.appTargetSdkVersion = pInfo.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                String errorMessage1 = e.getMessage();
                SdkUtils.log(3, SdkUtils.prefixTag(""), errorMessage1, null);
            }
        }
        return model;
    }

}
