/*
 * Sits between the HTTP layer, which may call it on any thread, and a SearchResponseCallback that
 * runs on the main thread; every outcome is posted through a main-looper Handler. For kind 0 the
 * body is first reduced to the OCR text, and any parsing problem becomes a failure instead of an
 * exception.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

/**
 * Hands a web answer to a SearchResponseCallback on the main thread. Kind 0 reads the text found
 * in an image from an OCR.space JSON answer (ParsedResults[0].ParsedText); kind 1 passes the plain
 * text body as it is.
 */
public final class FormResponseCallback extends StringResponseParser {
    public final int kind;
    public final SearchResponseCallback callback;
    /**
     * Built on the main looper, so posts run on the UI thread whatever thread the response comes
     * in on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FormResponseCallback(int kind, SearchResponseCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        handler.post(callback::onFailure);
    }

    @Override
    public void onSuccess(Object result) {
        String text = (String) result;
        if (kind == 0) {
            text = parsedText(text);
            // A null from parsedText covers bad JSON, a processing error and an empty result list,
            // all reported as one failure.
            if (text == null) {
                handler.post(callback::onFailure);
                return;
            }
        }
        // Copied to an effectively final local because the lambda cannot capture text, which is
        // reassigned above.
        String answer = text;
        handler.post(() -> callback.onResult(answer));
    }

    private static String parsedText(String body) {
        try {
            JSONObject json = JSON.parseObject(body);
            // getBooleanValue gives false when the key is absent, so a body without
            // IsErroredOnProcessing counts as processed.
            if (json == null || json.getBooleanValue("IsErroredOnProcessing")) {
                return null;
            }
            JSONArray results = json.getJSONArray("ParsedResults");
            if (results == null || results.isEmpty()) {
                return null;
            }
            // Only the first result is read; a missing ParsedText key gives null, which onSuccess
            // reports as failure.
            return results.getJSONObject(0).getString("ParsedText");
        } catch (Exception e) {
            ErrorLogger.logException("FormResponseCallback-ocr", e);
            return null;
        }
    }
}
