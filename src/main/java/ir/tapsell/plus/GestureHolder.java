/*
 * Runnable that carries a kind code and four untyped argument slots, then casts them back when run
 * to perform one deferred task. The tasks are speaking text, starting autofocus through a Camera
 * or a camera session, starting a video recording, writing bytes to a file with a Handler post,
 * running a dispatcher event, consuming a purchase, or handing work to a measurement service. Each
 * case expects set types in set slots, and the constructors fill slots in different orders, so
 * kind and constructor must agree or run throws ClassCastException. Kind 8 may schedule a new
 * kind-9 holder, chaining two instances.
 */
package ir.tapsell.plus;

import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzp;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.calrirel.picodic.BottomSheetExampleOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class GestureHolder implements Runnable {
    /**
     * Selects the case in run; the typed constructors fix it at 4, 6 or 8, while the generic ones
     * take it from the caller, and values matching no case go to the default branch.
     */
    public final int kind;
    public final Object thirdArg;
    public final Object firstArg;
    public final Object secondArg;
    public final Object fourthArg;

    /**
     * Kind 4 layout: bytes in thirdArg, file in firstArg, handler in secondArg, contextProvider in
     * fourthArg.
     */
    public GestureHolder(byte[] bytes, File file, Handler handler, ContextProvider contextProvider) {
        this.kind = 4;
        this.thirdArg = bytes;
        this.firstArg = file;
        this.secondArg = handler;
        this.fourthArg = contextProvider;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object fourthArg = this.fourthArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object thirdArg = this.thirdArg;
        // The kind picks which deferred task the stored arguments belong to.
        switch (kind) {
            // Slots: fourthArg holds a BottomSheetExampleOptions, and thirdArg is passed first to
            // speakWithRegion, followed by firstArg and the Country in secondArg.
            case 0: {
                String str = (String) firstArg;
                Country country = (Country) secondArg;
                ((BottomSheetExampleOptions) fourthArg).ttsEngine.speakWithRegion((String) thirdArg, str, country);
                return;
            }
            // Slots: fourthArg CameraController, thirdArg RectGroup, firstArg Gesture, secondArg
            // PointF; nothing happens when the options report no autofocus support.
            case 1: {
                CameraController controller = (CameraController) fourthArg;
                if (controller.options.autoFocusSupported) {
                    Size size = new Size(controller.preview.surfaceWidth, controller.preview.surfaceHeight);
                    FrameCallback callback = controller.frameCallback;
                    FocusRequest request = new FocusRequest(callback, size);
                    // The gesture rects are mapped against the preview surface size before they
                    // become camera areas.
                    RectGroup group = ((RectGroup) thirdArg).transform(request);
                    Camera.Parameters parameters = controller.camera.getParameters();
                    int maxNumFocusAreas = parameters.getMaxNumFocusAreas();
                    int maxNumMeteringAreas = parameters.getMaxNumMeteringAreas();
                    // Each area list is set only when the camera reports a positive maximum, and
                    // mapTopRects receives that maximum as its limit.
                    if (maxNumFocusAreas > 0) {
                        parameters.setFocusAreas(group.mapTopRects(maxNumFocusAreas, request));
                    }
                    if (maxNumMeteringAreas > 0) {
                        parameters.setMeteringAreas(group.mapTopRects(maxNumMeteringAreas, request));
                    }
                    parameters.setFocusMode("auto");
                    controller.camera.setParameters(parameters);
                    com.otaliastudios.cameraview.e callbacks = (com.otaliastudios.cameraview.e) controller.callbacks;
                    Gesture gesture = (Gesture) firstArg;
                    PointF point = (PointF) secondArg;
                    Object[] logArgs = {"dispatchOnFocusStart", gesture, point};
                    callbacks.a.log(1, logArgs);
                    callbacks.b.mUiHandler.post(new com.otaliastudios.cameraview.c(callbacks, point, gesture));
                    TaskQueue queue = controller.taskQueue;
                    // The "focus end" name is removed and then scheduled again 2500 ms out, with
                    // an ActionTask of kind 3 wrapped around this holder.
                    queue.remove(0, "focus end");
                    ActionTask task = new ActionTask(3, this);
                    queue.getClass();
                    queue.scheduleDelayed(2500L, "focus end", new DelayedRunnable(0, task), true);
                    try {
                        // A RuntimeException from autoFocus is only logged; the focus-end task
                        // scheduled above is not removed here.
                        controller.camera.autoFocus(new FocusHolder(this));
                    } catch (RuntimeException e) {
                        Presenter.LOG.log(3, "startAutoFocus:", "Error calling autoFocus", e);
                    }
                }
                return;
            }
            // The session path uses another slot layout: fourthArg CameraSession, thirdArg
            // Gesture, firstArg PointF, secondArg RectGroup.
            case 2: {
                CameraSession session = (CameraSession) fourthArg;
                if (session.options.autoFocusSupported) {
                    com.otaliastudios.cameraview.e callbacks = (com.otaliastudios.cameraview.e) session.callbacks;
                    Gesture gesture = (Gesture) thirdArg;
                    PointF point = (PointF) firstArg;
                    Object[] logArgs = {"dispatchOnFocusStart", gesture, point};
                    callbacks.a.log(1, logArgs);
                    callbacks.b.mUiHandler.post(new com.otaliastudios.cameraview.c(callbacks, point, gesture));
                    FocusCallback focusCallback = session.createFocusCallback((RectGroup) secondArg);
                    TimedCaptureCallback timedCaptureCallback = new TimedCaptureCallback(0);
                    // The focus callback is wrapped in a timed callback with a 5000 ms limit, and
                    // the FocusCompletion is attached after the timed callback starts.
                    timedCaptureCallback.timeoutMillis = 5000L;
                    timedCaptureCallback.nextCallback = focusCallback;
                    timedCaptureCallback.start(session);
                    timedCaptureCallback.addCallback(new FocusCompletion(2, this, focusCallback));
                }
                return;
            }
            // Slots: fourthArg DispatcherHolder, firstArg the request to fill, thirdArg File,
            // secondArg FileDescriptor; nothing happens if a video is already being taken.
            case 3: {
                Log2 logger = Presenter.LOG;
                DispatcherHolder dispatcherHolder = (DispatcherHolder) fourthArg;
                logger.log(1, "takeVideo:", "running. isTakingVideo:", Boolean.valueOf(dispatcherHolder.isTakingVideo()));
                if (!dispatcherHolder.isTakingVideo()) {
                    if (dispatcherHolder.mode == Mode.PICTURE) {
                        throw new IllegalStateException("Can't record video while in PICTURE mode");
                    }
                    CaptureRequest2 newCaptureRequest = (CaptureRequest2) firstArg;
                    File file = (File) thirdArg;
                    // A non-null file wins over the descriptor; when both are null the task
                    // throws.
                    if (file != null) {
                        newCaptureRequest.file = file;
                    } else {
                        FileDescriptor fileDescriptor = (FileDescriptor) secondArg;
                        if (fileDescriptor == null) {
                            throw new IllegalStateException("file and fileDescriptor are both null.");
                        }
                        newCaptureRequest.fileDescriptor = fileDescriptor;
                    }
                    // Every recording setting is copied from the holder when this task runs, not
                    // when it was built.
                    newCaptureRequest.isSnapshot = false;
                    newCaptureRequest.facing = dispatcherHolder.facing;
                    newCaptureRequest.videoCodec = dispatcherHolder.videoCodec;
                    newCaptureRequest.location = dispatcherHolder.location;
                    newCaptureRequest.audioCodec = dispatcherHolder.audioCodec;
                    newCaptureRequest.audio = dispatcherHolder.audio;
                    newCaptureRequest.maxSize = dispatcherHolder.videoMaxSize;
                    newCaptureRequest.maxDuration = dispatcherHolder.videoMaxDuration;
                    newCaptureRequest.videoBitRate = dispatcherHolder.videoBitRate;
                    dispatcherHolder.onTakeVideo(newCaptureRequest);
                }
                return;
            }
            case 4: {
                byte[] bytes = (byte[]) thirdArg;
                File file = (File) firstArg;
                File written = null;
                // When the file exists and delete returns false, nothing is written and written
                // stays null.
                if (!file.exists() || file.delete()) {
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // Closing the buffered stream also closes the FileOutputStream beneath it.
                        try (OutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
                            bufferedOutputStream.write(bytes);
                            bufferedOutputStream.flush();
                        }
                        written = file;
                    } catch (IOException e) {
                        Object[] logArgs = {"writeToFile:", "could not write file.", e};
                        DefaultExecutors.LOG.log(3, logArgs);
                    }
                }
                ((Handler) secondArg).post(new DispatchRunnable2(12, this, written));
                return;
            }
            case 5: {
                Log2 logger2 = EventDispatcher.LOG;
                EventDispatcher eventDispatcher = (EventDispatcher) fourthArg;
                // The logged count still includes this event, because the counter in firstArg is
                // decremented only after execute returns.
                logger2.log(0, eventDispatcher.name, "Notify was called. Executing. pendingEvents:", Integer.valueOf(((AtomicInteger) firstArg).intValue()));
                eventDispatcher.execute(secondArg, (String) thirdArg);
                ((AtomicInteger) firstArg).decrementAndGet();
                return;
            }
            case 6: {
                // Slots: secondArg the connection whose b is used, firstArg the billing service,
                // thirdArg the product id, fourthArg the Invoker.
                ir.cafebazaar.poolakey.billing.consume.a consume = ((ir.cafebazaar.poolakey.billing.connection.d) secondArg).b;
                String productId = (String) thirdArg;
                PurchaseRequest2 purchaseRequest = new PurchaseRequest2(productId, (Invoker) fourthArg);
                consume.a((IInAppBillingService) firstArg, purchaseRequest);
                return;
            }
            case 7: {
                // Worker-thread and initialization checks run before the metadata is built and the
                // ServiceTask is scheduled.
                MeasurementService service = ((ControllerHost) ((ServiceHolder) fourthArg).host).getMeasurementService();
                service.checkOnWorkerThread();
                service.checkInitialized();
                zzp metadata = service.buildAppMetadata(false);
                service.schedule(new ServiceTask(service, (AtomicReference) secondArg, (String) thirdArg, (String) firstArg, metadata));
                return;
            }
            case 8: {
                MeasurementService service = ((AppMeasurementDynamiteService) fourthArg).a.getMeasurementService();
                service.checkOnWorkerThread();
                service.checkInitialized();
                ControllerHost host = (ControllerHost) service.host;
                BaseComponent component = host.utils;
                ControllerHost.ensureComponent(component);
                // Any status other than 0 means no bundling: a warning is logged and the callback
                // still receives an empty byte array.
                int status = AvailabilityChecker.instance.getAvailabilityStatus(((ControllerHost) component.host).context, 12451000);
                BundleCallback callback = (BundleCallback) firstArg;
                if (status != 0) {
                    Logger2 logger = host.logger;
                    ControllerHost.ensureInitialized(logger);
                    logger.warn.log("Not bundling data. Service unavailable or out of date");
                    Utils2 utils = host.utils;
                    ControllerHost.ensureComponent(utils);
                    utils.sendByteArray(callback, new byte[0]);
                } else {
                    zzat event = (zzat) secondArg;
                    String name = (String) thirdArg;
                    // Overload resolution picks the (Object, Object, String, Object, int)
                    // constructor, storing service in fourthArg, event in firstArg, name in
                    // thirdArg and callback in secondArg, the layout case 9 reads.
                    service.schedule(new GestureHolder(service, event, name, callback, 9));
                }
                return;
            }
            case 9: {
                BundleCallback callback = (BundleCallback) secondArg;
                MeasurementService service = (MeasurementService) fourthArg;
                byte[] bundled = null;
                try {
                    // Lets the compiler accept the RemoteException handler below.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // With no bundle service, the early return still passes through finally, so
                    // the callback receives null.
                    BundleService bundleService = service.bundleService;
                    if (bundleService == null) {
                        Logger2 logger = ((ControllerHost) service.host).logger;
                        ControllerHost.ensureInitialized(logger);
                        logger.error.log("Discarding data. Failed to send event to service to bundle");
                        return;
                    }
                    bundled = bundleService.bundleEvent((zzat) firstArg, (String) thirdArg);
                    // Reached only after bundleEvent returns without throwing.
                    service.onServiceCall();
                } catch (RemoteException e) {
                    Logger2 logger = ((ControllerHost) service.host).logger;
                    ControllerHost.ensureInitialized(logger);
                    logger.error.logWithValue(e, "Failed to send event to the service to bundle");
                } finally {
                    // Runs on success, failure and early return alike, so the callback always
                    // receives bundled, which stays null unless bundleEvent returned.
                    Utils2 utils = ((ControllerHost) service.host).utils;
                    ControllerHost.ensureComponent(utils);
                    utils.sendByteArray(callback, bundled);
                }
                return;
            }
            default: {
                // Kinds without a case land here, expecting fourthArg an
                // AppMeasurementDynamiteService, thirdArg and firstArg Strings and secondArg a
                // BundleCallback.
                MeasurementService service = ((AppMeasurementDynamiteService) fourthArg).a.getMeasurementService();
                service.checkOnWorkerThread();
                service.checkInitialized();
                zzp metadata = service.buildAppMetadata(false);
                service.schedule(new ServiceTask(service, (String) thirdArg, (String) firstArg, metadata, (BundleCallback) secondArg));
                return;
            }
        }
    }

    /**
     * Kind 6: each parameter maps straight onto the slot of the same name.
     */
    public GestureHolder(IInAppBillingService firstArg, ir.cafebazaar.poolakey.billing.connection.d secondArg, String thirdArg, Invoker fourthArg) {
        this.kind = 6;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Kind 8: the service goes to fourthArg and the other three parameters to the slots of their
     * own names.
     */
    public GestureHolder(AppMeasurementDynamiteService appMeasurementDynamiteService, BundleCallback firstArg, zzat secondArg, String thirdArg) {
        this.kind = 8;
        this.fourthArg = appMeasurementDynamiteService;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * The first parameter lands in fourthArg, the second in thirdArg, the third in firstArg and
     * the fourth in secondArg; for kind 1 the call order is therefore controller, rect group,
     * gesture, point.
     */
    public GestureHolder(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int kind) {
        this.kind = kind;
        this.fourthArg = firstArg;
        this.thirdArg = secondArg;
        this.firstArg = thirdArg;
        this.secondArg = fourthArg;
    }

    /**
     * Slot order differs from the constructor above: first to fourthArg, second to firstArg, the
     * String to thirdArg, fourth to secondArg; the kind-9 holder built in case 8 uses it.
     */
    public GestureHolder(Object thirdArg, Object firstArg, String secondArg, Object fourthArg, int kind) {
        this.kind = kind;
        this.fourthArg = thirdArg;
        this.firstArg = firstArg;
        this.thirdArg = secondArg;
        this.secondArg = fourthArg;
    }

    /**
     * Each parameter goes to the slot of its own name, with the two Strings in thirdArg and
     * firstArg, the layout that case 7 and the default branch read.
     */
    public GestureHolder(Object fourthArg, Object secondArg, String thirdArg, String firstArg, int kind) {
        this.kind = kind;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
    }
}
