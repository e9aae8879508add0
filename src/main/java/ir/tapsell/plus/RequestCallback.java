/*
 * Forwards the HTTP client's callback to WebServiceUtils. onSuccess casts the parsed result to
 * String and passes it on with the stored dialog, request and listener. onFailure passes the call
 * and the exception on the same way. onComplete does nothing, and no method here reads kind.
 */
package ir.tapsell.plus;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import okhttp3.Call;

/**
 * Web-service response callback: hands the body or the failure to WebServiceUtils, which resets
 * the dialog and button of the request and calls the request's listener. The kind tells which
 * request sent it (1 image upload, 2 file upload, 3 JSON post, 4 get); all are handled alike.
 */
public final class RequestCallback extends StringResponseParser {
    public final Context context;
    public final AlertDialog dialog;
    public final TrackedAdLoader request;
    public final AppDbUtils listener;
    public final int kind;

    public RequestCallback(Context context, AlertDialog dialog, TrackedAdLoader request, AppDbUtils listener, int kind) {
        this.context = context;
        this.dialog = dialog;
        this.request = request;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onFailure(Call call, Exception e) {
        WebServiceUtils.handleFailure(context, call, e, dialog, request, listener);
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a String; any other type throws ClassCastException here.
        WebServiceUtils.handleResponse(context, (String) result, dialog, request, listener);
    }
}
