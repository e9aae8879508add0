/*
 * Builds a long-duration Material snackbar. An action is added only when a click listener is
 * given, and a dismiss hook only when a Runnable is given.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a long snackbar message on an anchor view, optionally with one action button.
 */
public final class SnackbarHelper {

    public static void showWithAction(Context context, View anchor, String message, View.OnClickListener action) {
        // Uses the default Persian retry label and no dismiss hook.
        show(context, anchor, message, "تلاش مجدد", action, null);
    }

    public static void show(Context context, View anchor, String message, String actionText,
            View.OnClickListener action, Runnable onDismiss) {
        Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG);
        if (action != null) {
            // A null actionText falls back to the same Persian retry label that showWithAction
            // uses.
            snackbar.setAction(actionText != null ? actionText : "تلاش مجدد", action);
        }
        if (onDismiss != null) {
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    onDismiss.run();
                }
            });
        }
        snackbar.show();
    }
}
