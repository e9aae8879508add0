/*
 * Sets one line-breaking strategy on a TextView where the platform supports it.
 */
package ir.tapsell.plus;

import android.os.Build;
import android.text.Layout;
import android.widget.TextView;

/**
 * Line-breaking settings for card text.
 */
public final class TextLayoutHelper {
    private TextLayoutHelper() {
    }

    /** Simple breaking keeps short words on one line where the balanced strategy would wrap. */
    public static void applyBreakStrategy(TextView textView) {
        // setBreakStrategy exists only from API 23; older devices keep their default breaking.
        if (Build.VERSION.SDK_INT >= 23)
            textView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
    }
}
