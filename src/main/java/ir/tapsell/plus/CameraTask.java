/*
 * Runnable that performs one deferred step on a CameraSession, chosen by an action code. Code 0
 * refreshes the preview, and 1 copies the session's location into the preview request builder's
 * JPEG GPS location, then reapplies the repeating request. Code 2 restarts the session, and any
 * other code starts a StepChain of two capture callbacks on it.
 */
package ir.tapsell.plus;

import android.hardware.camera2.CaptureRequest;
import android.location.Location;

import java.util.Arrays;

public final class CameraTask implements Runnable {
    public final int action;
    public final CameraSession owner;

    public CameraTask(CameraSession cameraSession, int action) {
        this.action = action;
        this.owner = cameraSession;
    }

    @Override
    public final void run() {
        int action = this.action;
        CameraSession owner = this.owner;

        switch (action) {
            case 0:
                owner.refreshPreview();
                return;
            case 1:
                CaptureRequest.Builder builder = owner.previewRequestBuilder;
                Location location = owner.location;
                // With no location the builder is left unchanged, yet the repeating request is
                // still reapplied.
                if (location != null) {
                    builder.set(CaptureRequest.JPEG_GPS_LOCATION, location);
                }
                owner.applyRepeatingRequest();
                return;
            case 2:
                owner.restart();
                return;

            default:
                owner.getClass();

                CaptureCallback[] captureCallbacks = new CaptureCallback[2];
                captureCallbacks[0] = new StepA(0, owner);
                captureCallbacks[1] = new ChainHolder(1);

                new StepChain(Arrays.asList(captureCallbacks)).start(owner);
                return;
        }
    }

    public CameraTask(CameraSession cameraSession, Location location) {
        this.action = 1;
        this.owner = cameraSession;
    }
}
