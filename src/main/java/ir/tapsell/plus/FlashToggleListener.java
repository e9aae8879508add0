/*
 * Cycles the camera flash of a CameraActivityV2 through auto, on and off on each click, keeping
 * the button icon in step and showing a toast for the new mode.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.ImageButton;

import com.otaliastudios.cameraview.controls.Flash;
import com.calrirel.picodic.R;
import com.calrirel.picodic.camera2.CameraActivityV2;

public final class FlashToggleListener implements View.OnClickListener {
    public final CameraActivityV2 activity;
    public final ImageButton flashIcon;

    public FlashToggleListener(CameraActivityV2 activity, ImageButton flashButton) {
        this.activity = activity;
        this.flashIcon = flashButton;
    }

    @Override
    public final void onClick(View v) {
        // The else-if chain makes each click advance exactly one step: AUTO to ON, ON to OFF, OFF
        // to AUTO. Any other Flash value matches no branch, and the click changes nothing.
        if (this.activity.camera.getFlash() == Flash.AUTO) {
            this.activity.camera.setFlash(Flash.ON);
            this.flashIcon.setImageResource(R.drawable.ic_flash_on_white_24dp);
            ToastUtil.showToast(this.activity, "\u0641\u0644\u0634 \u0631\u0648\u0634\u0646 \u0627\u0633\u062a", 0);
        } else if (this.activity.camera.getFlash() == Flash.ON) {
            this.activity.camera.setFlash(Flash.OFF);
            this.flashIcon.setImageResource(R.drawable.ic_flash_off_white_24dp);
            ToastUtil.showToast(this.activity, "\u0641\u0644\u0634 \u062e\u0627\u0645\u0648\u0634 \u0627\u0633\u062a", 0);
        } else if (this.activity.camera.getFlash() == Flash.OFF) {
            this.activity.camera.setFlash(Flash.AUTO);
            this.flashIcon.setImageResource(R.drawable.ic_flash_auto_white_24dp);
            ToastUtil.showToast(this.activity, "\u0641\u0644\u0634 \u062e\u0648\u062f\u06a9\u0627\u0631 \u0627\u0633\u062a", 0);
        }
    }
}
