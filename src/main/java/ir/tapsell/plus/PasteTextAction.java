/*
 * Copies the first clipboard item, coerced to text, into the floating window's word input; it does
 * nothing when the clipboard is empty or the input view is null.
 */
package ir.tapsell.plus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts the clipboard's text into the floating dictionary's search box.
 */
public final class PasteTextAction implements Runnable {
    public final DictionaryWindowService window;

    public PasteTextAction(DictionaryWindowService window) {
        this.window = window;
    }

    @Override
    public void run() {
        ClipboardManager clipboard = (ClipboardManager) window.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && window.wordInput != null) {
            // coerceToText also turns a URI or intent item into text, so a clip that holds no
            // plain text still pastes something.
            window.wordInput.setText(clip.getItemAt(0).coerceToText(window.context));
        }
    }
}
