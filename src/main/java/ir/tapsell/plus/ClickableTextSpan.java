/*
 * A span that colours its range and, when tapped, passes the text it was built with, not the text
 * under the span, to a TranslationCallback.
 */
package ir.tapsell.plus;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable word in a linked word list: drawn in the link colour and handed to the callback
 * when tapped.
 */
public final class ClickableTextSpan extends ClickableSpan {
    public final String text;
    public final int color;
    public final TranslationCallback callback;

    public ClickableTextSpan(String text, int color, TranslationCallback callback) {
        this.text = text;
        this.color = color;
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        // A null callback leaves the span coloured but inert.
        if (callback != null) {
            callback.accept(text);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Turning off the underline that ClickableSpan draws by default leaves the colour as the
        // word's only mark.
        ds.setUnderlineText(false);
    }
}
