/*
 * Receives the outcome of a waterfall request. A server error model or a transport failure is
 * logged, and its text is passed to callback.onEvent. A successful WaterfallModel is cached as
 * JSON in PrefStore under the request's zone id, then signalled through callback.onStart.
 */
package ir.tapsell.plus;

import com.google.gson.Gson;

import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.network.ResponseWithErrorHandling;

import okhttp3.Call;

class WaterfallResponseCallback extends ResponseWithErrorHandling {
    public final WaterfallManager waterfallManager;
    public final AdRequestParameters requestParameters;
    public final ServiceInitializer callback;

    public WaterfallResponseCallback(WaterfallManager waterfallManager,
            AdRequestParameters requestParameters, ServiceInitializer callback) {
        this.waterfallManager = waterfallManager;
        this.requestParameters = requestParameters;
        this.callback = callback;
    }

    @Override
    public final void onErrorRequest(Call call, Object obj) {
        DefaultErrorModel defaultErrorModel = (DefaultErrorModel) obj;
        String textDescription = defaultErrorModel.getName();
        SdkUtils.logMessage("WaterfallManager", "onWaterfallFailed: " + textDescription);
        this.callback.onEvent(defaultErrorModel.getName());
    }

    @Override
    public final void onFailureRequest(Call call, Throwable th) {
        String textThrowable = th.getMessage();
        SdkUtils.logMessage("WaterfallManager", "onWaterfallFailed: " + textThrowable);
        // Throwable.getMessage may return null, and that null is logged and passed on unchanged.
        this.callback.onEvent(th.getMessage());
    }

    @Override
    public final void onResponseRequest(Call call, Object obj) {
        WaterfallModel waterfallModel = (WaterfallModel) obj;
        String textZoneId = requestParameters.getZoneId();
        String prefixTag = SdkUtils.prefixTag("WaterfallManager");
        SdkUtils.log(3, prefixTag, "onWaterfallResponse() Called.", null);
        // This is written before onStart, so anything onStart reads from PrefStore under this zone
        // id sees the new waterfall; a later response for the same zone overwrites it.
        PrefStore.getInstance().putString(textZoneId, new Gson().toJson(waterfallModel));
        this.callback.onStart();
    }
}
