/*
 * Bridges font loading results into shared loader state and a second callback. On success or
 * failure it marks the state resolved before notifying, so the listener always sees the final
 * state.
 */
package ir.tapsell.plus;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontRetrievalCallback extends ResourcesCompat.FontCallback {
    public final FontLoadCallback callback;
    public final FontLoader2 state;

    public FontRetrievalCallback(FontLoader2 state, FontLoadCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrievalFailed(int i) {
        FontLoader2 state = this.state;
        // Failure leaves the font field unchanged and forwards the reason code as given.
        state.fontResolved = true;
        this.callback.onFontRetrieveFailed(i);
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        FontLoader2 state = this.state;
        // The retrieved typeface is restyled with the loader's text style before it is stored and
        // forwarded.
        state.font = Typeface.create(typeface, state.textStyle);
        FontLoader2 state2 = this.state;
        state2.fontResolved = true;
        this.callback.onFontRetrieved(state2.font, false);
    }
}
