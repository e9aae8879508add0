/*
 * FrameLayout that carries a public, initially empty HashMap where callers can store values
 * alongside the view.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;

public final class CacheFrameLayout extends FrameLayout {
    public final HashMap cache = new HashMap<>();

    public CacheFrameLayout(Context context) {
        super(context);
    }
}
