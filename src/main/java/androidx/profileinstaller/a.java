/*
 * Adapts a Runnable to a Choreographer frame callback: when the frame fires, the frame time and
 * the Runnable go to ProfileInstallerInitializer.Choreographer16Impl.a.
 */
package androidx.profileinstaller;

import android.view.Choreographer;

public final class a implements Choreographer.FrameCallback {
    public final Runnable a;

    public a(Runnable runnable) {
        a = runnable;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        ProfileInstallerInitializer.Choreographer16Impl.a(frameTimeNanos, this.a);
    }
}
