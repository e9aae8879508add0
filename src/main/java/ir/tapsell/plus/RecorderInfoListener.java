/*
 * MediaRecorder info listener for a camera recorder host. Each event is logged with its what and
 * extra codes and the current thread. For codes 800, 801 and 802 it logs Stopping and calls
 * stop(false) on the host; any other code returns after the first log line.
 */
package ir.tapsell.plus;

import android.media.MediaRecorder;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final CameraRecorderBase host;

    public RecorderInfoListener(final CameraRecorderBase host) {
        this.host = host;
    }

    @Override
    public final void onInfo(final MediaRecorder mediaRecorder, final int i, final int i2) {
        CameraRecorderBase.LOG.log(1, "OnInfoListener:", "Received info", i, i2, "Thread: ", Thread.currentThread());
        final RecorderController controller = this.host;
        switch (i) {
            case 800: {
                // getClass() on listener throws NullPointerException when no listener is set, and
                // then stop is never reached.
                controller.listener.getClass();
                break;
            }
            case 801:
            case 802: {
                controller.listener.getClass();
                break;
            }
            default:
                return;
        }
        CameraRecorderBase.LOG.log(1, "OnInfoListener:", "Stopping");
        controller.stop(false);
    }
}
