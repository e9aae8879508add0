/*
 * Dialog button listener that launches a stored intent for a result with request code 2 and then
 * always dismisses the dialog. The type chooses how the target is cast: 0 means a
 * GoogleApiActivity, and any other value means a LifecycleFragmentHost.
 */
package ir.tapsell.plus;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class StartActivityClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Intent intent;
    public final Object target;

    /**
     * target must match type, or the cast in startIntent throws ClassCastException.
     */
    public StartActivityClickListener(Intent intent, Object target, int type) {
        this.type = type;
        this.intent = intent;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            // A missing activity is caught, and finally still closes the dialog; other exceptions
            // propagate only after the dismiss.
            startIntent();
        } catch (ActivityNotFoundException e) {
            if (Build.FINGERPRINT.contains("generic")) {
            }
        } finally {
            dialogInterface.dismiss();
        }
    }

    public final void startIntent() {
        switch (this.type) {
            case 0: {
                Intent intent2 = this.intent;
                // A null intent launches nothing, and the dialog is still dismissed.
                if (intent2 != null) {
                    ((GoogleApiActivity) this.target).startActivityForResult(intent2, 2);
                }
                return;
            }
            default: {
                Intent intent2 = this.intent;
                // Same launch as case 0, but on the lifecycle host.
                if (intent2 != null) {
                    ((LifecycleFragmentHost) this.target).startActivityForResult(intent2, 2);
                }
                return;
            }
        }
    }
}
