/*
 * Fetches ad data for a placement from a web service, either synchronously as an ApiResponse or
 * asynchronously through a callback. createRequest builds the URL from placementId, sends
 * trackingParams and adParams through NetworkManager, and maps an I/O error, a null response, an
 * unsuccessful status or a body read error to an ApiResponse with code -1 and status 0. fetchAsync
 * may show a loading dialog and animates the progress button before handing the same request to
 * NetworkManager.get with a RequestCallback.
 */
package ir.tapsell.plus;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;

import java.io.IOException;

import okhttp3.Response;

public final class ApiRequest extends TrackedAdLoader {

    public ApiRequest(Context context, String str) {
        super(context, str);
    }

    public final ApiResponse createRequest() {
        Context context = this.context;
        String url = WebServiceUtils.buildUrl(this.placementId);
        Response execute;
        try {
            execute = NetworkManager.getInstance().execute2(NetworkManager.buildRequest(url, this.trackingParams, this.adParams).build());
        } catch (IOException e2) {
            e2.printStackTrace();
            ApiResponse result3 = new ApiResponse();
            result3.code = -1;
            result3.status = 0;
            result3.exception = e2;
            result3.body = null;
            return result3;
        }
        ApiResponse result;
        if (execute == null) {
            result = new ApiResponse();
            result.status = 0;
            result.body = null;
            result.code = -1;
            result.message = "";
            result.exception = null;
        } else if (execute.isSuccessful()) {
            try {
                // Only a successful response is parsed; the body text and the enabled flag go to
                // parseResponseSync, which builds the result.
                result = WebServiceUtils.parseResponseSync(context, execute.body().string(), this.enabled);
            } catch (IOException e) {
                e.printStackTrace();
                NetworkManager.handleError(context, execute.request(), e, "WebService-getJsonSync", true, false, "");
                ApiResponse result2 = new ApiResponse();
                result2.code = -1;
                result2.status = 0;
                result2.exception = e;
                result2.body = null;
                result = result2;
            }
        } else {
            result = new ApiResponse();
            result.status = 0;
            result.body = null;
            result.code = -1;
            result.message = "";
            result.exception = null;
        }
        return result;
    }

    public final void fetchAsync(AppDbUtils appDbUtils) {
        // A dialog is created only when isCancelled is true; otherwise RequestCallback receives
        // null.
        AlertDialog dialog = this.isCancelled ? DialogFactory.createLoadingDialog(this.context) : null;
        CircularProgressButton2 circularProgressButton2 = this.progressButton;
        if (circularProgressButton2 != null) {
            circularProgressButton2.startAnimation();
        }
        String url = WebServiceUtils.buildUrl(this.placementId);
        NetworkManager client = NetworkManager.getInstance();
        // The callback gets the context, the optional dialog, this loader and appDbUtils, so the
        // response is handled when get completes rather than returned here.
        client.get(url, this.trackingParams, this.adParams, true, new RequestCallback(this.context, dialog, this, appDbUtils, 4));
    }
}
