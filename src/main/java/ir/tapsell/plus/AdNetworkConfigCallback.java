/*
 * Handles a successful ad-network config response: debug logging is turned on when the model asks
 * for it, the model is stored as JSON, and the user id is saved. The config is applied to the
 * owning ClientRequest only if that request has none yet. Error and failure responses do nothing.
 */
package ir.tapsell.plus;

import com.google.gson.Gson;

import ir.tapsell.plus.model.AdNetworkListModel;
import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.network.ResponseWithErrorHandling;

import okhttp3.Call;

class AdNetworkConfigCallback extends ResponseWithErrorHandling {
    public final ClientRequest owner;
    public final String prefKey;

    public AdNetworkConfigCallback(ClientRequest owner, String prefKey) {
        this.owner = owner;
        this.prefKey = prefKey;
    }

    @Override
    public final void onResponseRequest(Call call, Object obj) {
        AdNetworkListModel model = (AdNetworkListModel) obj;
        ClientRequest requestManager = owner;
        // Throws NullPointerException here if owner is null, before any global or stored state is
        // changed.
        requestManager.getClass();

        if (model.isDebugMode()) {
            SdkUtils.debugMode = true;
            SdkUtils.logLevel = 3;
        }

        // A serialization or storage failure is swallowed, so the user id below is still saved.
        try {
            PrefStore.getInstance().putString("PREF_AD_NETWORK_CONFIG", new Gson().toJson(model));
        } catch (Exception ignored) {}

        String userId = AppConfig.getInstance().userId = model.getUserId();
        PrefStore.getInstance().putString("PREF_USER_ID", userId);

        // Only the first config is applied; when the owner already has one, the fresh model is
        // only stored, with prefKey unused.
        if (requestManager.adNetworkConfig == null) {
            requestManager.applyAdNetworkConfig(model, prefKey);
        }
    }

    @Override
    public final void onErrorRequest(Call call, Object obj) {
        DefaultErrorModel error = (DefaultErrorModel) obj;
    }

    @Override
    public final void onFailureRequest(Call call, Throwable t) {
    }
}
