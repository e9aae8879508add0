/*
 * Handles the reply to an SDK configuration request. On success it replaces the core's request
 * debouncer with one built from the returned debounce time, saves the whole configuration as JSON
 * in preferences, and stores an absolute expiry time. Error and failure replies change nothing.
 */
package ir.tapsell.plus;

import android.content.SharedPreferences;

import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.plus.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.utils.GsonHelper;

import okhttp3.Call;

class ConfigFetchCallback extends ResponseWithErrorHandling {

    public ConfigFetchCallback() {
    }

    @Override
    public final void onResponseRequest(Call call, Object response) {
        SdkConfigurationModel responseModel = (SdkConfigurationModel) response;
        TapsellPlusCore.sessionManager = new AdRequestDebouncer(responseModel.getAdRequestDebounceTime());
        PrefStore.getInstance().putString("tapsell-plus-configuration-key", GsonHelper.getCustomGson().g(responseModel));
        PrefStore prefStore = PrefStore.getInstance();
        // Expiry is a wall-clock time in epoch milliseconds, e.g. an interval of one hour stored
        // at time T gives T + 3,600,000.
        long expireAt = System.currentTimeMillis() + PrefStore.configExpireInterval;
        SharedPreferences.Editor editor = prefStore.getPreferences().edit();
        editor.putLong("config-expire", expireAt);
        // apply() commits the expiry in the background without blocking the calling thread.
        editor.apply();
    }

    @Override
    public final void onErrorRequest(Call call, Object response) {
        DefaultErrorModel errorResponse = (DefaultErrorModel) response;
    }

    @Override
    public final void onFailureRequest(Call call, Throwable t) { }
}
