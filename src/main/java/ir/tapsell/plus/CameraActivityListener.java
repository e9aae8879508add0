/*
 * Relays camera events from a CameraView to CameraActivityV2 as short on-screen messages and log
 * lines. Errors are reported to ErrorLogger and shown as a fixed user message. A picture taken
 * during video recording is only announced; otherwise it is decoded to a bitmap of at most
 * 1080x1920 and handed to a TaggedHolder callback. Delay logging shares the activity's
 * mCaptureTime field, which this listener resets to 0 after each picture.
 */
package ir.tapsell.plus;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import android.graphics.PointF;
import com.calrirel.picodic.camera2.CameraActivityV2;

public final class CameraActivityListener extends CameraListener {
    public final CameraActivityV2 activity;

    public CameraActivityListener(CameraActivityV2 cameraActivityV2) {
        super();
        this.activity = cameraActivityV2;
    }

    @Override
    public final void onCameraError(CameraException cameraException) {
        ErrorLogger.report("CAV2", cameraException);
        this.activity.message("خطا در استفاده از دوربین", true);
    }

    @Override
    public final void onPictureTaken(PictureResult result) {
        CameraActivityV2 cameraActivityV2 = this.activity;
        if (cameraActivityV2.camera.isTakingVideo()) {
            cameraActivityV2.message("Captured while taking video. Size=" + result.getSize(), false);
            return;
        }
        long millis = System.currentTimeMillis();
        // With no recorded capture start, assume it was 300 ms ago so the logged delay reads 300
        // instead of the whole epoch time.
        if (cameraActivityV2.mCaptureTime == 0) {
            cameraActivityV2.mCaptureTime = millis - 300;
        }
        CameraActivityV2.LOG.w("onPictureTaken called! Launching activity. Delay:", millis - cameraActivityV2.mCaptureTime);
        result.toBitmap(1080, 1920, new TaggedHolder(4, this)::onBitmapReady);
        // Reset right after starting the bitmap conversion so the next picture is timed from a
        // fresh capture time.
        cameraActivityV2.mCaptureTime = 0;
        CameraActivityV2.LOG.w("onPictureTaken called! Launched activity.");
    }

    @Override
    public final void onVideoRecordingEnd() {
        this.activity.message("Video taken. Processing...", false);
        CameraActivityV2.LOG.w("onVideoRecordingEnd!");
    }

    @Override
    public final void onVideoRecordingStart() {
        CameraActivityV2.LOG.w("onVideoRecordingStart!");
    }

    @Override
    public final void onVideoTaken(VideoResult video) {
        CameraActivityV2.LOG.w("onVideoTaken called! Launched activity.");
    }

    @Override
    public final void onZoomChanged(float f, float[] bounds, PointF[] fingers) {
        StringBuilder sb = new StringBuilder();
        // The zoom factor is shown as, for example, "Zoom:1.5".
        sb.append(f);
        this.activity.message("Zoom:".concat(sb.toString()), false);
    }
}
