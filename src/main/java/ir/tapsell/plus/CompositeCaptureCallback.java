/*
 * Fans one capture callback out to a list of child callbacks. The constructor copies the given
 * list into two lists and gives each child a CallbackOwner that points back at this composite,
 * with 2 as the second argument. Each override walks the active list in order and passes the same
 * session, request or result to every child whose isReleased() is false. A released child stops
 * getting events without being removed from the list. Only setSession also records the session on
 * this object, and only onCaptureStarted runs the base class handler first.
 */
package ir.tapsell.plus;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;
import java.util.List;

public final class CompositeCaptureCallback extends CaptureCallback {
    public final ArrayList activeCallbacks;
    public final ArrayList allCallbacks;

    public CompositeCaptureCallback(List<CaptureCallback> captureCallbacks) {

        // Both lists are new copies, so adding to or removing from the caller's list afterward
        // does not change which children receive events.
        activeCallbacks = new ArrayList(captureCallbacks);
        allCallbacks = new ArrayList(captureCallbacks);
        for (CaptureCallback callback : captureCallbacks) {
            callback.setOwner(new CallbackOwner(this, 2));
        }
    }


    @Override
    public void setSession(final CaptureSession captureSession) {
        // The composite stores the session before passing it on, so it holds the session even when
        // every child is released.
        this.session = captureSession;
        ArrayList arrayList = activeCallbacks;
        int i2 = 0;
        for (int r = arrayList.size(); i2 < r; i2++) {
            final CaptureCallback captureCallback = (CaptureCallback) arrayList.get(i2);
            if (!captureCallback.isReleased()) {
                captureCallback.setSession(captureSession);
            }
        }
    }

    @Override
    public void onReady(final CaptureSession captureSession) {
        ArrayList arrayList = activeCallbacks;
        for (int i2 = 0, r = arrayList.size(); i2 < r; i2++) {
            final CaptureCallback captureCallback = (CaptureCallback) arrayList.get(i2);
            if (!captureCallback.isReleased()) {
                captureCallback.onReady(captureSession);
            }
        }
    }

    @Override
    public void onCaptureStarted(final CaptureSession captureSession, final CaptureRequest captureRequest) {
        // The base handler runs before any child sees the start event.
        super.onCaptureStarted(captureSession, captureRequest);
        ArrayList arrayList = activeCallbacks;
        for (int i2 = 0, r = arrayList.size(); i2 < r; i2++) {
            final CaptureCallback captureCallback = (CaptureCallback) arrayList.get(i2);
            if (!captureCallback.isReleased()) {
                captureCallback.onCaptureStarted(captureSession, captureRequest);
            }
        }
    }

    @Override
    public void onCaptureProgressed(final CaptureSession captureSession, final CaptureRequest captureRequest, final CaptureResult captureResult) {
        ArrayList arrayList = activeCallbacks;
        for (int i2 = 0, r = arrayList.size(); i2 < r; i2++) {
            final CaptureCallback captureCallback = (CaptureCallback) arrayList.get(i2);
            if (!captureCallback.isReleased()) {
                captureCallback.onCaptureProgressed(captureSession, captureRequest, captureResult);
            }
        }
    }

    @Override
    public void onCaptureCompleted(final CaptureSession captureSession, final CaptureRequest captureRequest, final TotalCaptureResult totalCaptureResult) {
        ArrayList arrayList = activeCallbacks;
        for (int i2 = 0, r = arrayList.size(); i2 < r; i2++) {
            final CaptureCallback captureCallback = (CaptureCallback) arrayList.get(i2);
            if (!captureCallback.isReleased()) {
                captureCallback.onCaptureCompleted(captureSession, captureRequest, totalCaptureResult);
            }
        }
    }
}
