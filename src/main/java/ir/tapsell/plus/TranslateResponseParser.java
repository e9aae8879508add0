/*
 * Turns one translation response into a TranslateResult. A string body is parsed by Co.S with the
 * source language, and the result is given both languages before onResult. A null body or a null
 * parse becomes an IOException passed to onFailure without a Call. Transport failures are
 * forwarded unchanged.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.translate.TranslateResult;

import java.io.IOException;

import okhttp3.Call;

/**
 * Parses the translator's answer (Co.S) and hands the result, or the failure, to the listener.
 */
public final class TranslateResponseParser extends StringResponseParser {
    public final Co translator;
    public final TranslateCallback listener;
    public final String sourceLang;
    public final String destinationLang;
    public final Context context;

    public TranslateResponseParser(Co translator, TranslateCallback listener, String sourceLang, String destinationLang, Context context) {
        this.translator = translator;
        this.listener = listener;
        this.sourceLang = sourceLang;
        this.destinationLang = destinationLang;
        this.context = context;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onFailure(Call call, Exception e) {
        listener.onFailure(call, e);
    }

    @Override
    public final void onSuccess(Object body) {
        // The body must be a String; any other type fails the cast.
        TranslateResult result = body == null ? null : Co.S((String) body, sourceLang);
        if (result == null) {
            // No Call is passed, because the failure is found after the response arrived.
            listener.onFailure(null, new IOException("The translation could not be read"));
            return;
        }
        // Both languages come from the request and replace whatever the parse set.
        result.srcLang = sourceLang;
        result.destLang = destinationLang;
        listener.onResult(result);
    }
}
