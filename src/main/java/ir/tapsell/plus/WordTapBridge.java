/*
 * Takes words tapped in a web page through a JavaScript interface and asks the listener to show
 * each one's meaning in the target language of the entry's dictionary, dropping taps that come
 * within a second of the last accepted tap.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.calrirel.picodic.DictionaryEntry;

import java.util.Calendar;

/**
 * Handles word tap events from the browser enabling translate by tap
 */
public final class WordTapBridge {
    public final DictionaryCallback listener;
    public final DictionaryEntry entry;
    public long lastTapTime;

    /**
     * The context is only null-checked and is not kept; the listener may be null, and then taps
     * are timed but nothing is shown.
     */
    public WordTapBridge(Context ctx, DictionaryCallback listener, DictionaryEntry entry) {
        Checks.checkNotNullParameter(ctx, "context");
        Checks.checkNotNullParameter(entry, "entry");

        this.listener = listener;
        this.entry = entry;
    }

    @JavascriptInterface
    public final void tappedWord(String word) {
        // ignore repeated taps within one second
        long now = Calendar.getInstance().getTimeInMillis();
        // A lastTapTime of 0 means no tap yet; for example, after a tap at 5000 ms, one at 5800 ms
        // (gap 800) is dropped and one at 6100 ms (gap 1100) goes through.
        if (lastTapTime > 0 && Math.abs(lastTapTime - now) < 1000) {
            return;
        }

        lastTapTime = Calendar.getInstance().getTimeInMillis();

        DictionaryCallback listener = this.listener;
        if (listener != null) {
            String langTo = entry.getDictionary().getLangTo();
            Checks.checkNotNullExpressionValue(langTo, "getLangTo(...)");

            listener.showDefinition(word, langTo, false);
        }
    }
}
