/*
 * One-shot camera listener that applies a stored maximum video duration to a camera view and then
 * unregisters itself. It acts when the camera opens, or on an error whose reason code is 5; other
 * errors leave it registered. Every mode value takes the same path.
 */
package ir.tapsell.plus;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraView;

public final class VideoDurationListener extends CameraEventListener {
    public final int mode;
    public final CameraView view;
    public final int maxDuration;

    /**
     * The second argument becomes maxDuration and the third becomes mode.
     */
    public VideoDurationListener(CameraView view$0, int n, int n$) {
        super();
        this.mode = n$;
        this.view = view$0;
        this.maxDuration = n;
    }

    @Override
    public final void onCameraError(CameraException exception) {
        switch (mode) {
            case 0:
                if (exception.getReason() == 5) {
                    view.setVideoMaxDuration(maxDuration);
                    // Removing the listener right after applying the duration means this runs at
                    // most once per registration.
                    view.removeCameraListener(this);
                }
                return;
            default:
                if (exception.getReason() == 5) {
                    view.setVideoMaxDuration(maxDuration);
                    view.removeCameraListener(this);
                }
                return;
        }
    }

    @Override
    public final void onCameraOpened() {
        switch (mode) {
            case 0:
                view.setVideoMaxDuration(maxDuration);
                view.removeCameraListener(this);
                return;
            default:
                view.setVideoMaxDuration(maxDuration);
                view.removeCameraListener(this);
                return;
        }
    }
}
