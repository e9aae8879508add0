/*
 * Turns raw angles from OrientationEventListener into one of four quarter turns (0, 90, 180, 270)
 * and stores it on the shared DeviceOrientationTracker. On each change, it pushes an angle into
 * the camera engine's AngleState and posts a UI correction through the CameraView's handler.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.view.OrientationEventListener;

import com.otaliastudios.cameraview.CameraView;

public final class DeviceOrientationListener extends OrientationEventListener {

    public final DeviceOrientationTracker cameraController;

    public DeviceOrientationListener(DeviceOrientationTracker cameraController, Context context) {
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
        super(context, 3);
        this.cameraController = cameraController;
    }

    @Override
    public final void onOrientationChanged(int i) {
        int i2 = 0;
        // -1 is ORIENTATION_UNKNOWN, as when the device lies flat, so the last known quarter is
        // kept, falling back to 0 if none has been stored yet.
        if (i == -1) {
            DeviceOrientationTracker tracker = this.cameraController;
            i2 = tracker.deviceOrientation;
            if (i2 == -1) {
                i2 = 0;
            }
        } else if (i < 315 && i >= 45) {
            if (i >= 45 && i < 135) {
                i2 = 90;
            } else {
                if (i >= 135 && i < 225) {
                    i2 = 180;
                } else if (i >= 225 && i < 315) {
                    i2 = 270;
                }
            }
        }
        DeviceOrientationTracker tracker2 = this.cameraController;
        // Only a change of quarter does any work, so repeated readings inside the same quarter are
        // ignored.
        if (i2 != tracker2.deviceOrientation) {
            tracker2.deviceOrientation = i2;
            DeviceOrientationTracker tracker3 = this.cameraController;
            int i3 = tracker3.deviceOrientation;
            Object[] objArr = {"onDeviceOrientationChanged", Integer.valueOf(i3)};
            com.otaliastudios.cameraview.e callbacks = tracker3.callback;
            final int uiRotation;
            callbacks.a.log(1, objArr);
            final CameraView cameraView = callbacks.b;
            uiRotation = cameraView.mOrientationHelper.displayOffset;
            if (!cameraView.mUseDeviceOrientation) {
                // Without device orientation, the engine gets the inverse of the display offset:
                // an offset of 90 gives 270, and the modulo turns an offset of 0 into 0 rather
                // than 360.
                int sensor2View = (360 - uiRotation) % 360;
                DispatcherHolder holder = (DispatcherHolder) cameraView.mCameraEngine;
                AngleState angles = holder.angles;
                AngleState.checkAngle(sensor2View);
                angles.orientation = sensor2View;
                angles.update();
            } else {
                AngleState angles = ((DispatcherHolder) cameraView.mCameraEngine).angles;
                AngleState.checkAngle(i3);
                angles.orientation = i3;
                angles.update();
            }

            // The device angle and the display offset are summed and wrapped, so 270 plus 180
            // gives 450 % 360 = 90.
            final int uiCorrection = (i3 + uiRotation) % 360;
            cameraView.mUiHandler.post(new com.otaliastudios.cameraview.b(callbacks, uiCorrection));
        }
    }
}
