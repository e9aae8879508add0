/*
 * Font loading callback that receives a typeface and loadOnline flag on success, or an int reason
 * on failure.
 */
package ir.tapsell.plus;

import android.graphics.Typeface;

public abstract class FontLoadCallback {
    public abstract void onFontRetrieved(Typeface typeface,
                                         boolean loadOnline);

    public abstract void onFontRetrieveFailed(int reason);
}
