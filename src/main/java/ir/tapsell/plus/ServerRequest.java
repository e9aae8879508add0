/*
 * Handles a server reply that carries "url" and "agent" fields by building a TranslateTemplate
 * from them and putting it into Co.f under the requestId flag. Errors, status updates and
 * completion are passed on to the callback.
 */
package ir.tapsell.plus;

import com.alibaba.fastjson.JSONObject;

public final class ServerRequest extends AppDbUtils {
    public final TranslateCallback callback;
    public final boolean useHttps;
    public final boolean requestId;

    public ServerRequest(TranslateCallback callback, boolean useHttps, boolean requestId) {
        super(12);
        this.callback = callback;
        this.useHttps = useHttps;
        this.requestId = requestId;
    }

    @Override
    public final void onError(Exception e) {
        // The failure goes to the callback with null as its first argument.
        callback.onFailure(null, e);
    }

    @Override
    public final void onStatus(int code, String message, boolean errorType) {
        callback.onStatus(code, message, errorType);
    }

    @Override
    public final void onResult(JSONObject response) {
        String urlReverse = response.getString("url");
        String templateName = response.getString("agent");
        TranslateTemplate template = new TranslateTemplate();
        template.agent = templateName;
        template.url = urlReverse;
        if (useHttps) {
            template.url = urlReverse.replace("https", "http");
        }
        Co.f.put(requestId, template);
        callback.onResult(null);
    }

    @Override
    public final boolean shouldRetry(int responseCode) {
        // Only response codes 1016 and 1019 trigger a retry. Every other code does not.
        return responseCode == 1016 || responseCode == 1019;
    }
}
