package ir.tapsell.plus;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

/**
 * Short warnings shown to the user.
 */
public abstract class AlertHelper {

    /**
     * Tells the user that nothing is heard because the media volume is at zero.
     */
    public static void showMutedWarning(Activity activity) {
        ToastUtil.showToast(activity, "صدای دستگاه بسته است؛ برای شنیدن تلفظ صدا را زیاد کنید", Toast.LENGTH_LONG);
    }

    /**
     * Shows a short notice with an icon (added by plusC for CardAudioUtil).
     */
    public static void showErrorAlert(Activity activity, String message, Drawable icon) {
        DialogFactory.createBuilder(activity).setIcon(icon).setMessage(message)
                .setPositiveButton(com.calrirel.picodic.R.string.ok_text, null).show();
    }
}
