/*
 * OkHttp calls this on its own thread for each enqueued request. Every outcome goes through the
 * NetworkManager: failures, cancellations and non-2xx answers through dispatchFailure, and a
 * parsed result through the manager's executor, so onSuccess runs there and not on the network
 * thread.
 */
package ir.tapsell.plus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands an enqueued call's outcome to a ParcelUtil listener: the body is parsed on the network
 * thread and the result or failure is delivered through the manager's executor.
 */
public final class HttpCallback implements Callback {
    public final NetworkManager manager;
    public final ParcelUtil listener;

    public HttpCallback(NetworkManager manager, ParcelUtil listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        manager.dispatchFailure(call, e, listener);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // A call cancelled after its response came in is reported as a failure with the
            // message Canceled!, and the body is not parsed.
            if (call.isCanceled()) {
                manager.dispatchFailure(call, new IOException("Canceled!"), listener);
                return;
            }
            // isSuccessful means a 2xx code; a 404, for example, becomes an IOException carrying
            // that code.
            if (!response.isSuccessful()) {
                manager.dispatchFailure(call, new IOException("request failed, response code: " + response.code()), listener);
                return;
            }
            // parseResponse runs here, on the network thread, and must read the body before the
            // finally block closes it.
            final Object result = listener.parseResponse(response);
            manager.executor.execute(() -> listener.onSuccess(result));
        } catch (Exception e) {
            // A throw from parseResponse or from the executor's execute also ends as a failure.
            manager.dispatchFailure(call, e, listener);
        } finally {
            // The body is closed on every path, failures included, so its connection is released.
            if (response.body() != null) {
                response.body().close();
            }
        }
    }
}
