/*
 * Receives one of three outcomes of a request: a failure, a parsed result, or a status code and
 * message with connectivity.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.translate.TranslateResult;

import okhttp3.Call;

/**
 * Result of one translation request.
 */
public interface TranslateCallback {
    void onFailure(Call call, Exception e);

    void onResult(TranslateResult result);

    void onStatus(int code, String message, boolean hasInternet);
}
