/*
 * Applies one auto-white-balance metering region to the capture request when the camera reports
 * AWB region support, then moves the action to its final state.
 */
package ir.tapsell.plus;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

/**
 * Action to apply the AWB region to the capture request.
 */
public final class AutoWhiteBalanceRegionAction extends RegionAction {

    public static final CameraLogger LOGGER = CameraLogger.create(AutoWhiteBalanceRegionAction.class.getSimpleName());

    @Override
    public final void applyRegion(CaptureSession session, MeteringRectangle region) {
        LOGGER.log(2, new Object[]{"onStarted:", "with area:", region});
        // The maximum AWB region count comes from CameraCharacteristics, with 0 passed as the
        // second argument.
        int maxWBregionCount = (Integer) readCharacteristic(
                CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 0);
        // A null region or a count of 0 leaves the request untouched; only the single given
        // rectangle is set even when more regions are allowed.
        if (region != null && maxWBregionCount > 0) {
            // The session must be a CameraSession here, otherwise the cast throws
            // ClassCastException.
            final CameraSession cameraSession = (CameraSession) session;
            cameraSession.requestBuilder.set(CaptureRequest.CONTROL_AWB_REGIONS,
                    new MeteringRectangle[]{region});
            cameraSession.applyRequestBuilder();
        }
        // Reached on both branches, so a skipped region still ends the action.
        setState(Integer.MAX_VALUE);
    }
}
