/*
 * Helpers around the app's web service calls. They build request objects and URLs, fill request
 * headers and analytics parameters, and turn JSON responses into callbacks or ApiResponse values.
 * A response is read as an object with an integer status: on 1 the data object is the payload, and
 * otherwise an error object may carry a code and message. handleResponse resets dialog and button
 * state and reports through an AppDbUtils callback, while parseResponseSync returns an
 * ApiResponse. Toasts for error codes go through showErrorToast, which hops to the main thread
 * when needed.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public abstract class WebServiceUtils {
    /**
     * Membership here decides the host in buildUrl: listed paths go to the v6 host, and all others
     * go to the app host.
     */
    public static final List<String> apiPaths = Arrays.asList("purchase/getskulist", "purchase/savepurchaselist", "purchase/getactivepurchaselist", "sync/upload", "sync/getbackuplist", "sync/getfile", "sync/getlastbackup", "deck/getdeck", "purchasev2/start", "purchasev2/checktransaction", "dictionary/getlist", "dictionary/getdicextradata", "dictionary/getdicdesc", "common/getslider", "common/addclickslider");
    /**
     * Main-looper handler used to move toast work off background threads.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Off the main thread, it posts a DeferredActionRunnable holding the code, context and message
     * to the main handler and returns. On the main thread, code -1 shows the generic server-error
     * string, and any other code shows the message only when it is non-empty.
     */
    public static void showErrorToast(Context context, int i10, String str) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new DeferredActionRunnable(i10, context, 4, str));
            return;
        }
        if (i10 == -1) {
            ToastUtil.showLongToast(context, com.calrirel.picodic.R.string.server_respose_error);
        } else if (!TextUtils.isEmpty(str)) {
            ToastUtil.showToast(context, str, 1);
        }
    }

    /**
     * The second constructor argument is 0. Data and attachments start as null for the caller to
     * fill in.
     */
    public static WebServiceTask buildRequest(Context context, String str) {
        WebServiceTask webServiceTask = new WebServiceTask(context, 0, str);
        webServiceTask.mData = null;
        webServiceTask.mAttachments = null;
        return webServiceTask;
    }

    public static void addAuthHeaders(Context context, HashMap<String, String> map) {
        // User-Agent takes the form PICoDIC/<version code> (Android <SDK level>; <model>), for
        // example PICoDIC/120 (Android 33; <model>).
        map.put("User-Agent", "PICoDIC/" + TextActionHelper.getVersionCode(context) + " (Android " + Build.VERSION.SDK_INT + "; " + Settings2.getDeviceModel() + ")");
        map.put("PICODIC-Model", Settings2.getDeviceModel());
        String prefString = AppDbUtils.getPrefString(context, "pref_Firebase_Token", "");
        // The stored token header is sent only when the preference is non-empty; the default is an
        // empty string.
        if (!TextUtils.isEmpty(prefString)) {
            map.put("PICODIC-Token", prefString);
        }
        // sessionToken is computed from the app signature on first need and then reused. If it
        // stays empty, the header is left out and the lookup runs again on the next call.
        if (TextUtils.isEmpty(sessionToken)) {
            sessionToken = AppSignatureHelper.getSignature(context);
        }
        if (!TextUtils.isEmpty(sessionToken)) {
            map.put("PICODIC-Token2", sessionToken);
        }
    }

    public static void addAnalyticsParams(Context context, HashMap<String, String> map) {
        // Every value is sent as a string: market id, version code, user id and SDK level.
        map.put("_mc", String.valueOf(Market.getCurrentMarket().marketId));
        map.put("_vc", String.valueOf(TextActionHelper.getVersionCode(context)));
        map.put("_uid", ErrorLogger.getUserId(context));
        map.put("_api", String.valueOf(Build.VERSION.SDK_INT));
    }

    /**
     * Set by the system property "picodic.service.url" to send every path to one base URL (a local
     * server) instead of the app and v6 hosts. Unset, the hosts below are used.
     */
    public static String baseUrlOverride = System.getProperty("picodic.service.url");

    /**
     * The override is joined to the path with plain concatenation, so its own trailing slash
     * decides the separator. Without an override, "dictionary/getlist" maps to the v6 host and any
     * unlisted path, such as "user/info", maps to the app host.
     */
    public static String buildUrl(String str) {
        if (!TextUtils.isEmpty(baseUrlOverride)) {
            return baseUrlOverride + str;
        }
        if (!apiPaths.contains(str)) {
            return "https://service.example/app/" + str;
        }
        // Every branch below returns the same v6 URL as the newer-SDK path, so the SDK level does
        // not change the result.
        if (Build.VERSION.SDK_INT < 26) {
            if (str.equals("purchasev2/start")) {
                return "https://service-v6.example/".concat(str);
            }
            return "https://service-v6.example/".concat(str);
        }
        return "https://service-v6.example/" + str;
    }

    /**
     * Reports the failure with the loader's showProgress and enabled flags, then undoes UI state
     * and passes the exception to onError when a callback is given. trackedAdLoader is read first,
     * so it must not be null.
     */
    public static void handleFailure(Context context, Call call, Exception exc, final AlertDialog alertDialog, final TrackedAdLoader trackedAdLoader, AppDbUtils appDbUtils) {
        NetworkManager.reportError(context, call, exc, "Webservice", trackedAdLoader.showProgress, trackedAdLoader.enabled);
        if (alertDialog != null) {
            try {
                alertDialog.dismiss();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (trackedAdLoader.progressButton != null) {
            trackedAdLoader.progressButton.revertAnimation();
        }
        if (appDbUtils != null) {
            appDbUtils.onError(exc);
        }
    }

    public static void handleResponse(Context context, String str, final AlertDialog alertDialog, final TrackedAdLoader trackedAdLoader, AppDbUtils appDbUtils) {
        try {
            // The dialog and button are reset before parsing, so the UI is restored on every
            // outcome, including exceptions thrown later.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            if (trackedAdLoader.progressButton != null) {
                trackedAdLoader.progressButton.revertAnimation();
            }
            // An empty body, a null parse result and a missing status key each get the same
            // treatment: the generic toast plus onStatus(-1, "", false).
            if (TextUtils.isEmpty(str)) {
                showErrorToast(context, -1, "");
                if (appDbUtils != null) {
                    appDbUtils.onStatus(-1, "", false);
                }
            } else {
                JSONObject jSONObjectParseObject = JSON.parseObject(str);
                if (jSONObjectParseObject == null) {
                    showErrorToast(context, -1, "");
                    if (appDbUtils != null) {
                        appDbUtils.onStatus(-1, "", false);
                    }
                } else if (!jSONObjectParseObject.containsKey("status")) {
                    showErrorToast(context, -1, "");
                    if (appDbUtils != null) {
                        appDbUtils.onStatus(-1, "", false);
                    }
                } else if (jSONObjectParseObject.getInteger("status").intValue() == 1) {
                    if (appDbUtils != null) {
                        appDbUtils.onResult(jSONObjectParseObject.getJSONObject("data"));
                    }
                } else {
                    JSONObject jSONObject = jSONObjectParseObject.getJSONObject("error");
                    // The toast and retry check run only when the loader is enabled. That path calls
                    // appDbUtils without a null check.
                    if (jSONObject != null && trackedAdLoader.enabled) {
                        String string = jSONObject.getString("message");
                        int iIntValue = jSONObject.getIntValue("code");
                        // shouldRetry marks the code as handled. A handled code gets no toast but
                        // is still reported, with handled set to true. For example, an unhandled
                        // code 5 shows its message and then calls onStatus(5, message, false).
                        boolean handled = appDbUtils.shouldRetry(iIntValue);
                        if (!handled) {
                            showErrorToast(context, iIntValue, string);
                        }
                        appDbUtils.onStatus(iIntValue, string, handled);
                    } else if (appDbUtils != null) {
                        // Without an error object, the reported code is 0 and the message empty;
                        // with the loader disabled, no toast is shown either way.
                        appDbUtils.onStatus(jSONObject != null ? jSONObject.getIntValue("code") : 0, jSONObject != null ? jSONObject.getString("message") : "", false);
                    }
                }
            }
        } catch (Exception e2) {
            // Also catches exceptions thrown by the callbacks themselves, so onError can follow an
            // onResult or onStatus that failed partway. Logging happens only when showProgress is
            // set, with JSON errors routed to handleJsonError.
            e2.printStackTrace();
            if (trackedAdLoader.showProgress) {
                if (e2 instanceof JSONException) {
                    NetworkManager.handleJsonError(context, (JSONException) e2, trackedAdLoader.enabled, true, "WebService-HandleResponse");
                } else {
                    ErrorLogger.logError("WebService-HandleResponse", trackedAdLoader.placementId, e2);
                }
            }
            if (trackedAdLoader.enabled) {
                // The fixed error toast is shown only when the loader is enabled.
                ToastUtil.showToast(context, "خطا در دریافت اطلاعات", 1);
            }
            if (appDbUtils != null) {
                appDbUtils.onError(e2);
            }
        }
    }

    /**
     * Synchronous counterpart of handleResponse that returns an ApiResponse instead of calling
     * back; z decides whether toasts are shown. An empty body, a null parse result or a missing
     * status gives status 0, code -1 and an empty message.
     */
    public static ApiResponse parseResponseSync(Context context, String str, boolean z) {
        try {
            if (TextUtils.isEmpty(str)) {
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.status = 0;
                apiResponse.body = null;
                apiResponse.code = -1;
                apiResponse.message = "";
                apiResponse.exception = null;
                return apiResponse;
            }
            JSONObject jSONObjectParseObject = JSON.parseObject(str);
            if (jSONObjectParseObject == null) {
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.status = 0;
                apiResponse.body = null;
                apiResponse.code = -1;
                apiResponse.message = "";
                apiResponse.exception = null;
                return apiResponse;
            }
            if (!jSONObjectParseObject.containsKey("status")) {
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.status = 0;
                apiResponse.body = null;
                apiResponse.code = -1;
                apiResponse.message = "";
                apiResponse.exception = null;
                return apiResponse;
            }
            // On success, status is 1 and body holds data; code stays -1 and message is not set.
            if (jSONObjectParseObject.getInteger("status").intValue() == 1) {
                JSONObject jSONObject = jSONObjectParseObject.getJSONObject("data");
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.code = -1;
                apiResponse.status = 1;
                apiResponse.body = jSONObject;
                apiResponse.exception = null;
                return apiResponse;
            }
            JSONObject jSONObject2 = jSONObjectParseObject.getJSONObject("error");
            if (jSONObject2 != null) {
                String string = jSONObject2.getString("message");
                // getInteger returns null when code is absent, so intValue throws. That exception
                // is caught by the generic handler, and the result carries code -2.
                int iIntValue = jSONObject2.getInteger("code").intValue();
                if (z) {
                    showErrorToast(context, iIntValue, string);
                }
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.status = 0;
                apiResponse.body = null;
                apiResponse.code = iIntValue;
                apiResponse.message = string;
                apiResponse.exception = null;
                return apiResponse;
            }
            // A failure with no error object gives code 0 and a null message, with no toast.
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.status = 0;
            apiResponse.body = null;
            apiResponse.code = 0;
            apiResponse.message = null;
            apiResponse.exception = null;
            return apiResponse;
        } catch (JSONException e2) {
            e2.printStackTrace();
            NetworkManager.handleJsonError(context, e2, z, true, "WebService-HandleResponseSync");
        } catch (Exception e6) {
            e6.printStackTrace();
            ErrorLogger.logException("WebService-HandleResponseSync", e6);
            if (z) {
                ToastUtil.showToast(context, "خطا در دریافت اطلاعات", 1);
            }
        }
        // Code -2 marks an exception during parsing, set apart from -1 for an empty or shapeless
        // body and 0 for a failure without an error object.
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.status = 0;
        apiResponse.body = null;
        apiResponse.code = -2;
        apiResponse.message = null;
        apiResponse.exception = null;
        return apiResponse;
    }

    /**
     * Cached value for the PICODIC-Token2 header, filled lazily by addAuthHeaders; null or empty
     * means it has not been obtained yet.
     */
    public static String sessionToken;
}
