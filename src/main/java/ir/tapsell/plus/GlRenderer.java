/*
 * Camera preview drawn through a GLSurfaceView. createView inflates a layout holding the surface,
 * adds it to the parent, and wires an OpenGL ES 2 renderer and a surface callback that both share
 * this object. Frames are drawn only on request, and pause and resume forward to the GL view.
 * updateScale compares view and preview aspect ratios, stores the reciprocal scale for each axis
 * and a cropping flag, then asks for a redraw.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.CopyOnWriteArraySet;

public final class GlRenderer extends CameraViewBase implements EmptyTag, OptionalHook {

    public ViewGroup containerView;
    public SurfaceSink renderer;
    public SurfaceTexture surfaceTexture;
    public boolean surfaceReady;
    public PreviewFilter previewFilter;
    public final CopyOnWriteArraySet surfaceCallbacks = new CopyOnWriteArraySet<>();

    public GlRenderer(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public final View getRootView() {
        return this.containerView;
    }

    @Override
    public final void release() {
        super.release();
        this.surfaceCallbacks.clear();
    }

    @Override
    public final Object getOutput() {
        return surfaceTexture;
    }

    @Override
    public final Class getOutputClass() {
        return SurfaceTexture.class;
    }


    @Override
    public final View createView(Context context, ViewGroup parent) {
        GlRenderer manager = this;
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context)
                .inflate(com.otaliastudios.cameraview.R.layout.cameraview_gl_view, parent, false);
        GLSurfaceView surfaceView = (GLSurfaceView) contentView.findViewById(com.otaliastudios.cameraview.R.id.gl_surface_view);
        GlEventHandler eventHandler = new GlEventHandler(manager);

        // Requests an OpenGL ES 2 context. This must come before setRenderer, which GLSurfaceView
        // enforces.
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(eventHandler);
        // setRenderMode is allowed only after setRenderer. In this mode a frame is drawn only when
        // requestRender is called, as updateScale does.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surfaceView.getHolder().addCallback(new GlSurfaceCallback(manager, surfaceView, eventHandler));
        // Index 0 places the preview beneath the parent's existing children in drawing order.
        parent.addView(contentView, 0);
        containerView = contentView;
        // pause, resume and updateScale cast this.view to GLSurfaceView, so that field must hold
        // this returned surface, not the container.
        return surfaceView;
    }

    @Override
    public final void pause() {
        ((GLSurfaceView) this.view).onPause();
    }

    @Override
    public final void resume() {
        ((GLSurfaceView) this.view).onResume();
    }

    public float scaleX = 1.0F;
    public float scaleY = 1.0F;

    @Override
    public final void updateScale() {
        // Both the preview size and the view size must be positive; otherwise the previous scale
        // values are kept.
        if (this.previewWidth > 0 && this.previewHeight > 0) {
            int viewWidth = this.viewWidth;
            int viewHeight = this.viewHeight;
            boolean badSize = viewWidth <= 0 || viewHeight <= 0;
            if (badSize) {
                return;
            }

            VectorFactory viewSize = VectorFactory.of(viewWidth, viewHeight);
            VectorFactory modelSize = VectorFactory.of(this.previewWidth, this.previewHeight);

            float scaleX = 1.0F;
            float scaleY = 1.0F;
            // Example: with a view ratio of 2.0 and a preview ratio of 1.5, scaleY becomes 2.0 /
            // 1.5 ≈ 1.333 and scaleX stays 1. In the reverse case only scaleX changes, so one axis
            // always stays 1.
            if (viewSize.ratio() >= modelSize.ratio()) {
                scaleY = viewSize.ratio() / modelSize.ratio();
            } else {
                scaleX = modelSize.ratio() / viewSize.ratio();
            }

            // More than 2% enlargement on either axis counts as cropping; the 1.333 from the
            // example above sets it.
            boolean cropping = scaleX > 1.02F || scaleY > 1.02F;
            this.cropping = cropping;
            // Stored as reciprocals, so 1.333 becomes 0.75.
            this.scaleX = 1.0F / scaleX;
            this.scaleY = 1.0F / scaleY;
            GLSurfaceView surfaceView = (GLSurfaceView) this.view;
            surfaceView.requestRender();
        }

    }
}
