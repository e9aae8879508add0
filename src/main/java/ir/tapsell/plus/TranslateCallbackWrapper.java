/*
 * Translate callback that passes failures and status reports straight to a delegate, but on a
 * result ignores the value and instead calls owner.T with the context, three strings and flag
 * captured at construction, handing the delegate along.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.calrirel.picodic.translate.TranslateResult;

import okhttp3.Call;

public final class TranslateCallbackWrapper implements TranslateCallback {
    public final TranslateCallback delegate;
    public final Co owner;
    public final Context param1;
    public final String param2;
    public final String param3;
    public final String param4;
    public final boolean param5;

    public TranslateCallbackWrapper(Co googleTranslator, TranslateCallback translateCallback, Context context, int mode, String str, String str2, String str3, boolean enabled) {
        this.owner = googleTranslator;
        this.delegate = translateCallback;
        this.param1 = context;
        this.param2 = str;
        this.param3 = str2;
        this.param4 = str3;
        this.param5 = enabled;
    }

    @Override
    public final void onFailure(Call call, Exception exc) {
        // Failures go straight to the delegate without involving owner.
        this.delegate.onFailure(call, exc);
    }

    @Override
    public final void onResult(TranslateResult translateResult) {
        TranslateCallback delegate = this.delegate;
        // The TranslateResult is dropped; only fields captured at construction and the delegate
        // reach owner.T.
        this.owner.T(this.param1, this.param2, this.param3, this.param4, this.param5, delegate);
    }

    @Override
    public final void onStatus(int code, String str, boolean enabled) {
        // Status code, text and flag are forwarded unchanged.
        this.delegate.onStatus(code, str, enabled);
    }
}
