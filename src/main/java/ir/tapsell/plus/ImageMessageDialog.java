/*
 * Builds the notice with DialogFactory's builder, shows it at once, then applies DialogFactory's
 * styling to the shown dialog.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;

import com.calrirel.picodic.R;

/**
 * A short notice with an icon and a single confirm button.
 */
public final class ImageMessageDialog {
    private ImageMessageDialog() {
    }

    public static void show(Activity activity, String message, Drawable icon) {
        // No dialog for a missing or finishing activity, which could not host one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = DialogFactory.createBuilder(activity)
                .setIcon(icon)
                .setMessage(message)
                .setPositiveButton(R.string.ok_text, null)
                .show();
        // Styling runs after show, once the dialog's views exist.
        DialogFactory.styleDialog(activity, dialog);
    }
}
