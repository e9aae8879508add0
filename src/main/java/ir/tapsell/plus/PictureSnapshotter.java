/*
 * Takes picture snapshots by queueing a PictureSnapshotTask on a GLSurfaceView's GL thread. At
 * construction it records whether the given overlay should be drawn into picture snapshots.
 * release drops the snapshot callback before the base release.
 */
package ir.tapsell.plus;

import android.opengl.GLSurfaceView;

import com.otaliastudios.cameraview.overlay.Overlay$Target;

public class PictureSnapshotter extends LoggedBase {

    public VectorFactory callback;
    public SnapshotSource snapshotSource;
    public SurfaceSink snapshotSink;
    public final CameraOverlay overlay;
    public final boolean includesSnapshotOverlay;
    public final EmptyTag surface;

    public PictureSnapshotter(CameraResult engineCallback,
                              DispatcherHolder renderer,
                              EmptyTag surface,
                              VectorFactory snapshotCallback,
                              CameraOverlay overlay) {
        super(engineCallback, renderer);
        this.surface = surface;
        this.callback = snapshotCallback;
        this.overlay = overlay;
        // False when no overlay is given; otherwise the overlay, cast to OverlayLayout, is asked
        // whether it draws on the PICTURE_SNAPSHOT target.
        this.includesSnapshotOverlay = overlay != null
                && ((OverlayLayout) overlay).drawsOn(Overlay$Target.PICTURE_SNAPSHOT);
    }

    @Override
    public void release() {
        // Clears the callback before the base release so this object no longer holds it.
        callback = null;
        super.release();
    }

    @Override
    public void takeSnapshot() {
        // The task gets this snapshotter, so it can reach its fields.
        PictureSnapshotTask consumer = new PictureSnapshotTask(this);

        // surface must be a GlRenderer whose surfaceView is a GLSurfaceView, or these casts throw
        // ClassCastException; queueEvent runs the runnable on the GL rendering thread.
        final SurfaceRenderer glSnapshotSurface = (GlRenderer) this.surface;
        ((GLSurfaceView) glSnapshotSurface.surfaceView).queueEvent(new DispatchRunnable2(19, glSnapshotSurface, consumer));
    }
}
