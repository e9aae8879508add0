/*
 * Shows a message as a short toast, and does nothing at all when either the context or the message
 * is null.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message as a toast; style is the screen's current display setting.
 */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static void show(Context context, Object style, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
