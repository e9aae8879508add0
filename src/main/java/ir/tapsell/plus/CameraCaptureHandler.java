/*
 * Capture callback that moves to state Integer.MAX_VALUE once a completed capture carries the same
 * tag as the request built from the session's repeating request builder.
 */
package ir.tapsell.plus;

import android.hardware.camera2.CaptureRequest;

public final class CameraCaptureHandler extends CaptureAction {
    @Override
    public final void onCaptureCompleted(ActionHolder holder, CaptureRequest captureRequest) {
        super.onCaptureCompleted(holder, captureRequest);
        Object tag = ((CameraSession) holder).repeatingRequestBuilder.build().getTag();
        Object tag2 = captureRequest.getTag();
        // Null-safe tag comparison: two null tags count as a match, so an untagged repeating
        // request matches any untagged capture.
        if (!(tag == null ? tag2 == null : tag.equals(tag2))) {
            return;
        }
        setState(Integer.MAX_VALUE);
    }
}
