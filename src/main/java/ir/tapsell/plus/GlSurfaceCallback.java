/*
 * Surface holder callback that acts only when the surface is destroyed. It zeroes the renderer's
 * output size, stops preview and binding on any presenter, queues a DispatchTask onto the GL
 * thread, and clears surfaceDispatched.
 */
package ir.tapsell.plus;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

public final class GlSurfaceCallback implements SurfaceHolder.Callback {
    public final GlRenderer renderer;
    public final GLSurfaceView surface;
    public final GlEventHandler eventHandler;

    public GlSurfaceCallback(GlRenderer renderer, GLSurfaceView surface, GlEventHandler eventHandler) {
        super();
        this.renderer = renderer;
        this.surface = surface;
        this.eventHandler = eventHandler;

    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        renderer.outputSurfaceWidth = 0;
        renderer.outputSurfaceHeight = 0;

        Presenter presenter = renderer.presenter;
        // A null presenter skips both stop calls and the log entry, but the task below is still
        // queued.
        if (presenter != null) {
            Presenter.logger.log(1, new Object[]{"onSurfaceDestroyed"});
            presenter.stopPreview(false);
            presenter.stopBind(false);
        }

        // queueEvent runs the task on the GLSurfaceView's render thread, not the caller's.
        // surfaceDispatched is reset right after queuing, which may be before the task has run.
        DispatchTask task = new DispatchTask(29, this);
        surface.queueEvent(task);
        renderer.surfaceDispatched = false;
    }
}
