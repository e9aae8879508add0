/*
 * Keeps a pool of byte[] buffers for camera preview frames and hands them to the camera as
 * callback buffers. setUp allocates poolSize buffers of bufferSize bytes. Released buffers are
 * handed back when reuse is requested and their size still matches. In both places a buffer is
 * only given to the camera while the orchestrator's current and target states are both at least
 * ENGINE.
 */
package ir.tapsell.plus;

import com.otaliastudios.cameraview.engine.orchestrator.CameraState;

public final class PreviewBufferCallback extends BufferPool {

    public final CameraController engine;

    public final int bufferMode;

    public PreviewBufferCallback(int count, CameraController engine) {
        super(count, byte[].class); // Buffers must be byte[] to work with camera
        this.engine = engine;
        // Always 0 from this constructor, which selects the branch that hands buffers to the
        // camera.
        this.bufferMode = 0;
    }

    @Override
    public final void onBufferReleased(Object buffer, boolean reuse) {
        byte[] object = (byte[]) buffer;
        // A buffer whose length differs from the current bufferSize is not given back to the
        // camera, so arrays from an earlier preview size are dropped.
        if (reuse && object.length == this.bufferSize) {
            if (this.bufferMode != 0) {
                throw null;
            }
            CameraController engine = this.engine;
            // Both states are checked, so no buffer is handed over while the engine is shutting
            // down or has not yet started.
            if (engine.orchestrator.currentState.isAtLeast(CameraState.ENGINE)
                    && engine.orchestrator.targetState.isAtLeast(CameraState.ENGINE)) {
                engine.camera.addCallbackBuffer(object);
            }
        }
    }

    @Override
    public final void release() {
        super.release();
        if (bufferMode == 1) {
            throw null;
        }
    }

    @Override
    public final void setUp(int count, Size previewStreamSize, FrameCallback callback) {
        super.setUp(count, previewStreamSize, callback);
        // super.setUp runs first because it sets bufferSize and poolSize, which this loop reads.
        int sizeBytes = bufferSize;
        for (int i = 0; i < poolSize; i++) {
            if (this.bufferMode != 0) {
                byte[] array = new byte[sizeBytes];
                throw null;
            } else {
                byte[] array = new byte[sizeBytes];
                CameraController engine = this.engine;
                if (engine.orchestrator.currentState.isAtLeast(CameraState.ENGINE)
                        && engine.orchestrator.targetState.isAtLeast(CameraState.ENGINE)) {
                    engine.camera.addCallbackBuffer(array);
                }
            }
        }
    }
}
