/*
 * Uses an already opened camera as a video source: the preview callback is attached in buffer
 * mode, the MediaRecorder records from the same camera, and the camcorder profile is looked up by
 * the stored camera id and the requested size.
 */
package ir.tapsell.plus;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

public final class CameraVideoSource extends CameraRecorderBase {

    public final Camera camera;
    public final int profileId;
    public final CameraController previewCallback;

    public CameraVideoSource(CameraController callback,
                             Camera camera, int cameraId) {
        super(callback);
        this.camera = camera;
        this.previewCallback = callback;
        this.profileId = cameraId;
    }

    @Override
    public final void configurePreview() {
        camera.setPreviewCallbackWithBuffer(previewCallback);
    }

    @Override
    public final void configureRecorder(MediaRecorder recorder) {
        recorder.setCamera(camera);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
    }

    @Override
    public final CamcorderProfile getCamcorderProfile(CaptureRequest2 request) {
        // Rotations of 90 or 270 leave a nonzero remainder and select the flipped size; for
        // example, 90 % 180 = 90 flips it, while 180 % 180 = 0 keeps the size as given.
        int rotation = request.rotation % 180;
        Size size = rotation != 0 ? request.size.flipped() : request.size;
        return CamcorderProfiles.get(profileId, size);
    }

}
