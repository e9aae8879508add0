/*
 * Maps a font id to an asset path and makes its Typeface once, keeping it in a static cache shared
 * by all callers; HtmlBuilder uses getFontPath alone to point web pages at the same assets.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * Loads and caches the app's typefaces by font id (assets/fonts).
 */
public final class FontLoader {
    /**
     * Guarded by its own lock in getTypeface, since SparseArray is not thread-safe.
     */
    private static final SparseArray<Typeface> cache = new SparseArray<>();

    private FontLoader() {
    }

    /**
     * Font ids, as in the p_PersianFont attribute: 10 Vazir, 12 VazirMedium, 13 ShabnamFD,
     * 14 VazirFD, 15 DroidSerifRegular, 16 RobotoRegular, 17 RobotoMedium, 18 KoodakBold.
     */
    public static String getFontPath(int fontId) {
        // Several ids share a file: 14 reads the same file as 10, 13 and 18 the same as 12, and 17
        // the same as 16; any other id gives null.
        switch (fontId) {
            case 10:
            case 14:
                return "fonts/Vazir.ttf";
            case 12:
            case 13:
            case 18:
                return "fonts/VazirMedium.ttf";
            case 15:
                return "fonts/DroidSerifRegular.ttf";
            case 16:
            case 17:
                return "fonts/RobotoRegular.ttf";
            default:
                return null;
        }
    }

    public static Typeface getTypeface(Context c, int fontId) {
        // The lock is held across the load, so two threads asking for the same id create it only
        // once.
        synchronized (cache) {
            Typeface typeface = cache.get(fontId);
            if (typeface == null) {
                String path = getFontPath(fontId);
                if (path != null) {
                    try {
                        typeface = Typeface.createFromAsset(c.getAssets(), path);
                    } catch (RuntimeException e) {
                        ErrorLogger.logException("FontLoader", e);
                    }
                }
                // An unknown id or a failed load falls back to Typeface.DEFAULT, and that fallback
                // is cached too, so a failure is not retried; id 11, for example, always gives
                // DEFAULT.
                if (typeface == null) {
                    typeface = Typeface.DEFAULT;
                }
                cache.put(fontId, typeface);
            }
            return typeface;
        }
    }
}
