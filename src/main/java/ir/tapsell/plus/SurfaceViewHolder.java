/*
 * Camera preview backed by a SurfaceView. createView inflates the layout, places it first in the
 * parent, registers a surface callback and keeps the inflated root. The output handed out is the
 * view's SurfaceHolder.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

public final class SurfaceViewHolder extends CameraPreview {
    public static final Log2 logger = Log2.create(SurfaceViewHolder.class.getSimpleName());
    public boolean surfaceReady;
    public View rootView;

    public SurfaceViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public final Object getOutput() {
        // Throws ClassCastException if outputView is not a SurfaceView.
        return ((SurfaceView) this.outputView).getHolder();
    }

    @Override
    public final Class getOutputClass() {
        return SurfaceHolder.class;
    }

    @Override
    public final View getRootView() {
        return this.rootView;
    }

    @Override
    public final View createView(Context context, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(context).inflate(com.otaliastudios.cameraview.R.layout.cameraview_surface_view, viewGroup, false);
        // Index 0 places the preview behind every sibling already in the parent. Inflate's attach
        // flag is false, so the view is added only here, once.
        viewGroup.addView(inflate, 0);
        SurfaceView surfaceView = (SurfaceView) inflate.findViewById(com.otaliastudios.cameraview.R.id.surface_view);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.setType(3);
        // The callback receives this holder, so surface events can reach it.
        holder.addCallback(new SurfaceCallback(this));
        // rootView is the whole inflated layout, while the returned view is the inner SurfaceView,
        // so getRootView and the output view differ.
        this.rootView = inflate;
        return surfaceView;
    }
}
