package ir.tapsell.plus;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.tapadoo.alerter.Alert;

/**
 * Builds and shows the app's standard alerts: right-aligned content, 14-style fonts, and a 32dp
 * right icon.
 */
public abstract class AlertHelper {
    public static void showErrorAlert(Activity activity, String text, Drawable drawable) {
        ActionListener builder = ActionListener.create(activity);
        // Null-checks the text before it is used.
        ParamChecks.checkNotNull(text, "text");
        Alert alert = (Alert) builder.alert;
        if (alert != null) {
            alert.setText(text);
        }
        alert = (Alert) builder.alert;
        if (alert != null) {
            // 5 is Gravity.RIGHT.
            alert.setContentGravity(5);
        }
        int color = activity.getResources().getColor(com.calrirel.picodic.R.color.error_surface_color);
        alert = (Alert) builder.alert;
        if (alert != null) {
            alert.setAlertBackgroundColor(color);
        }
        alert = (Alert) builder.alert;
        if (alert != null) {
            alert.setRightIconColorFilter(0);
        }
        alert = (Alert) builder.alert;
        if (alert != null) {
            alert.setTextAppearance(com.calrirel.picodic.R.style.Picodic_Alerter_Error_TextAppearance);
        }
        // The drawable is checked only here, after the earlier settings have been applied.
        ParamChecks.checkNotNull(drawable, "drawable");
        Alert alert2 = (Alert) builder.alert;
        if (alert2 != null) {
            alert2.setRightIcon(drawable);
        }
        alert = (Alert) builder.alert;
        if (alert != null) {
            // The h and d flags are set together on the last alert fetched; d is skipped only when
            // that alert is null.
            alert.h = true;
        }
        if (alert != null) {
            alert.d = false;
        }
        // The typeface is loaded separately for the text and for the title.
        Typeface textTypeface = FontLoader.getTypeface(activity, 14);
        ParamChecks.checkNotNull(textTypeface, "typeface");
        alert = (Alert) builder.alert;
        if (alert != null) {
            alert.setTextTypeface(textTypeface);
        }
        textTypeface = FontLoader.getTypeface(activity, 14);
        ParamChecks.checkNotNull(textTypeface, "typeface");
        alert = (Alert) builder.alert;
        if (alert != null) {
            alert.setTitleTypeface(textTypeface);
        }
        // Example: on a 3x-density screen this is 96 pixels.
        int iconSize = ErrorLogger.dpToPx(32.0f);
        Alert alert3 = (Alert) builder.alert;
        if (alert3 != null) {
            alert3.setRightIconPixelSize(iconSize);
        }
        builder.show();
    }

    public static void showMuteAlert(Activity activity) {
        ActionListener builder = ActionListener.create(activity);
        Alert alert = (Alert) builder.alert;
        if (alert != null) {
            // Tells the user the volume is muted, on the theme's accent color.
            alert.setText(com.calrirel.picodic.R.string.volume_is_mute_aload_it);
        }
        alert = (Alert) builder.alert;
        if (alert != null) {
            alert.setContentGravity(5);
        }
        int backgroundColor = ThemeUtils.getAccentColor(activity);
        alert = (Alert) builder.alert;
        if (alert != null) {
            alert.setAlertBackgroundColor(backgroundColor);
        }
        alert = (Alert) builder.alert;
        if (alert != null) {
            alert.setRightIcon(com.calrirel.picodic.R.drawable.ic_pronounce_white_24dp);
        }
        alert = (Alert) builder.alert;
        if (alert != null) {
            alert.h = true;
        }
        if (alert != null) {
            alert.d = false;
        }
        Typeface textTypeface = FontLoader.getTypeface(activity, 14);
        ParamChecks.checkNotNull(textTypeface, "typeface");
        alert = (Alert) builder.alert;
        if (alert != null) {
            alert.setTextTypeface(textTypeface);
        }
        textTypeface = FontLoader.getTypeface(activity, 14);
        ParamChecks.checkNotNull(textTypeface, "typeface");
        alert = (Alert) builder.alert;
        if (alert != null) {
            alert.setTitleTypeface(textTypeface);
        }
        int iconSize = ErrorLogger.dpToPx(32.0f);
        Alert alert2 = (Alert) builder.alert;
        if (alert2 != null) {
            alert2.setRightIconPixelSize(iconSize);
        }
        builder.show();
    }
}
