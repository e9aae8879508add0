/*
 * On a MediaRecorder error, logs the two error codes, clears the recorder's result, stores a
 * RuntimeException built from both codes as its error, and stops the recorder with false.
 */
package ir.tapsell.plus;

import android.media.MediaRecorder;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final CameraRecorderBase recorder;

    public RecorderErrorListener(CameraRecorderBase cameraRecorderBase) {
        this.recorder = cameraRecorderBase;
    }

    @Override
    public final void onError(MediaRecorder mediaRecorder, int i, int i2) {
        CameraRecorderBase.LOG.log(3, "OnErrorListener: got error", Integer.valueOf(i), Integer.valueOf(i2), ". Stopping.");
        RecorderController recorderController = this.recorder;
        recorderController.result = null;
        recorderController.error = new RuntimeException(TextJoiner.join(i, i2, "MediaRecorder error: ", " "));
        CameraRecorderBase.LOG.log(1, "OnErrorListener:", "Stopping");
        recorderController.stop(false);
    }
}
