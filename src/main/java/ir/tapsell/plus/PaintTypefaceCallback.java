/*
 * Wraps another FontLoadCallback so that a retrieved typeface is first handed to the font loader
 * along with the stored context and paint, and only then reported to the delegate; failures pass
 * straight through.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintTypefaceCallback extends FontLoadCallback {
    public final FontLoader2 fontLoader;
    public final Context context;
    public final TextPaint paint;
    public final FontLoadCallback delegate;

    public PaintTypefaceCallback(FontLoader2 paramTypefaceFontLoader,
                                 Context paramContext, TextPaint paramTextPaint, FontLoadCallback paramFontLoadCallback) {
        this.fontLoader = paramTypefaceFontLoader;
        this.context = paramContext;
        this.paint = paramTextPaint;
        this.delegate = paramFontLoadCallback;
    }

    @Override
    public final void onFontRetrieveFailed(int paramInt) {
        // The failure code reaches the delegate unchanged.
        this.delegate.onFontRetrieveFailed(paramInt);
    }

    @Override
    public final void onFontRetrieved(Typeface paramTypeface, boolean paramBoolean) {
        // updateMeasureState runs first, so the delegate is called only after the paint has been
        // handed the new typeface.
        this.fontLoader.updateMeasureState(this.context, this.paint, paramTypeface);
        this.delegate.onFontRetrieved(paramTypeface, paramBoolean);
    }
}
