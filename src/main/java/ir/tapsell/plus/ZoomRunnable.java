/*
 * Runnable that applies a zoom level to an android.hardware.Camera through a CameraController and
 * can notify listeners.
 */
package ir.tapsell.plus;

import android.graphics.PointF;
import android.hardware.Camera;

public final class ZoomRunnable implements Runnable {
    public final CameraController engine;
    public final float zoom;
    public final boolean notifyListener;
    public final PointF[] points;

    public ZoomRunnable(CameraController engine, float zoom, boolean notifyListener, PointF[] points) {
        this.engine = engine;
        this.zoom = zoom;
        this.notifyListener = notifyListener;
        this.points = points;
    }

    @Override
    public final void run() {
        // The parameters are read, edited by applyZoom and written back only when it returns true;
        // otherwise nothing else happens, including the notification.
        Camera.Parameters parameters = engine.camera.getParameters();
        if (engine.applyZoom(parameters, zoom)) {
            engine.camera.setParameters(parameters);
            if (notifyListener) {
                // The value reported is engine.zoomValue after applyZoom, not the requested zoom
                // field, and the points are passed along with it.
                final float zoom = engine.zoomValue;
                com.otaliastudios.cameraview.e callback = (com.otaliastudios.cameraview.e) engine.callback;
                Object[] logArgs = {"dispatchOnZoomChanged", zoom};
                callback.a.b(1, logArgs);
                // Delivery is posted to mUiHandler, so listeners run later on that handler's
                // thread rather than inside this run.
                callback.b.mUiHandler.post(new com.otaliastudios.cameraview.a(callback, zoom, points));
            }
        }
    }
}
