/*
 * Runs one camera lifecycle step, chosen by type, against a Presenter and returns what that step
 * returns. Type 0 starts the preview and 1 stops it, 2 starts the engine and 3 stops it, 4 starts
 * binding, and any other value stops binding.
 */
package ir.tapsell.plus;

import com.otaliastudios.cameraview.CameraException;

import java.util.concurrent.Callable;

public final class CameraCallable implements Callable {
    public final Presenter camera;
    public final int type;

    public CameraCallable(Presenter presenter, int type) {
        this.type = type;
        this.camera = presenter;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object result;
        switch (this.type) {
            case 0:
                result = this.camera.onStartPreview();
                return result;
            case 1:
                result = this.camera.onStopPreview();
                return result;
            case 2:
                Presenter presenter = this.camera;
                // The engine starts only if collectCameraInfo finds a camera for the current
                // facing; otherwise the miss is logged and CameraException(6) is thrown out of
                // call().
                if (presenter.collectCameraInfo(((DispatcherHolder) presenter).facing)) {
                    result = this.camera.onStartEngine();
                    return result;
                }
                Presenter.LOG.log(3, "onStartEngine:", "No camera available for facing", ((DispatcherHolder) this.camera).facing);
                throw new CameraException(6);
            case 3:
                result = this.camera.onStopEngine();
                return result;
            case 4:
                CameraViewBase cameraViewBase = ((DispatcherHolder) this.camera).view;
                // Without a view that has a surface, binding is not attempted and an already
                // cancelled TaskResult is returned.
                if (cameraViewBase != null && cameraViewBase.hasSurface()) {
                    return this.camera.onStartBind();
                }
                TaskResult taskResult = new TaskResult();
                taskResult.cancel();
                return taskResult;
            default:
                result = this.camera.onStopBind();
                return result;
        }
    }
}
