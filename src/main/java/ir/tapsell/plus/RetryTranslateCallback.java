/*
 * Translation callback that wraps another callback and retries failed requests. Results and status
 * updates pass straight through, while failures may start a new request with the same text,
 * languages and wrapped callback. The attempt count goes up by one on each retry, so a chain of
 * these wrappers eventually stops retrying and reports the failure.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.translate.TranslateResult;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;

public final class RetryTranslateCallback implements TranslateCallback {

    public final TranslateCallback callback;
    public final Context context;
    public final int attempt;
    public final String text;

    public final int requestId;
    public final String sourceLanguage;

    public final String targetLanguage;

    public final boolean autoDetect;

    public final Co translator;

    public final boolean forceFallback;

    public RetryTranslateCallback(Co googleTranslator, int attempt, Context context, int requestId, String text, String sourceLanguage, String targetLanguage, boolean autoDetect, TranslateCallback callback, boolean forceFallback) {
        this.translator = googleTranslator;
        this.attempt = attempt;
        this.context = context;
        this.requestId = requestId;
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.autoDetect = autoDetect;
        this.callback = callback;
        this.forceFallback = forceFallback;
    }

    /**
     * Only IOExceptions are retried, and only while the attempt count is below 3. Starting from 0,
     * attempts 0, 1 and 2 each lead to a retry, and a failure at attempt 3 reaches the wrapped
     * callback.
     */
    @Override
    public final void onFailure(Call call, Exception exc) {
        TranslateCallback callback = this.callback;
        int attempt = this.attempt;
        if (attempt < 3 && exc != null && (exc instanceof IOException)) {
            // The shared static collection is cleared before either retry path issues its new
            // request.
            Co.f.clear();
            // SSL failures are retried with the fallback forced on
            if (exc.getMessage() != null && ((exc instanceof SSLHandshakeException) || exc.getMessage().contains("SSL handshake timed out") || exc.getMessage().contains("SSL"))) {
                int nextAttempt = attempt + 1;
                String str = this.targetLanguage;
                boolean detect = this.autoDetect;
                // The retry reuses the request id and the wrapped callback, so the caller still
                // receives exactly one final result or failure.
                this.translator.W(this.context, this.requestId, this.text, this.sourceLanguage, str, detect, nextAttempt, true, callback);
                return;
            }
            // Other IOExceptions, and SSL exceptions with a null message, keep this instance's
            // original fallback flag.
            int nextAttempt = attempt + 1;
            String str2 = this.targetLanguage;
            boolean detect2 = this.autoDetect;
            this.translator.W(this.context, this.requestId, this.text, this.sourceLanguage, str2, detect2, nextAttempt, this.forceFallback, callback);
            return;
        }
        // Null exceptions, other exception types and exhausted retries are handed to the wrapped
        // callback unchanged.
        callback.onFailure(call, exc);
    }

    @Override
    public final void onResult(TranslateResult translateResult) {
        this.callback.onResult(translateResult);
    }

    @Override
    public final void onStatus(int i, String str, boolean flag) {
        this.callback.onStatus(i, str, flag);
    }
}
