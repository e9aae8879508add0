/*
 * Turns an HTTP response into its body text, or into null when there is none.
 */
package ir.tapsell.plus;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringResponseParser extends ParcelUtil {
    @Override // ir.tapsell.plus.ParcelUtil
    public final Object parseResponse(Response response) {
        ResponseBody body = response.body();
        if (body != null) {
            try {
                // string() reads the whole body into memory and closes it.
                return body.string();
            } catch (IOException e) {
                // A read failure is logged with the request description and also yields null, so
                // callers cannot tell it apart from a missing body.
                ErrorLogger.logError("SC-parseNetworkResponse", response.request().toString(), e);
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
