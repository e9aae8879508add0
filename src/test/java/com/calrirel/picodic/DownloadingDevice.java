/*
 * Makes a Robolectric device able to run downloads, and separately records a purchase of the paid
 * version. prepare() mounts external storage and gives the root filesystem free blocks. It then
 * creates the downloader's service and registers its binder, so that FileDownloader's bindService
 * is answered with it. Finally it idles the main looper until the connection is reported and
 * routes the service's message snapshots straight to the app side. Call prepare() before any
 * download starts; paid() only saves a Payment through AppUtil and doesn't depend on prepare().
 */
package com.calrirel.picodic;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.calrirel.picodic.user.Payment;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

import ir.tapsell.plus.AppUtil;

/**
 * The state of a phone that downloads: its shared storage mounted with room on it, and the
 * downloader's service (FileDownloader runs it in its own process, which the device starts when
 * the app binds to it; Robolectric starts none, so this does, and waits until it is connected).
 */
public final class DownloadingDevice {

    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ShadowStatFs counts in blocks: one million in all, half of them free and half available,
        // so a free-space check on the root sees half the disk free.
        ShadowStatFs.registerStats("/", 1_000_000, 500_000, 500_000);
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        // The binder that the service returns from onBind is what bindService hands back for this
        // component, so FileDownloader's bind reaches this very instance.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(bind));
        FileDownloader.getImpl().bindService();
        // Runs up to 200 idles of 25 ms, five seconds of looper time, and ends early once the
        // connection callback posted to the main looper has marked the service connected; if it
        // never connects, prepare() returns anyway.
        for (int i = 0; i < 200 && !FileDownloader.getImpl().isServiceConnected(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        // Service and app share one process here: the service's download events go straight to
        // the app side, as they arrive there from the downloader's process on a device.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** The user has bought the paid version (product 6), as the shop records a purchase. */
    public static void paid() {
        Payment payment = new Payment();
        payment.productId = "6";
        payment.purchaseTime = System.currentTimeMillis();
        // The payment is saved against the application context, with the current time in
        // milliseconds since the epoch, so later checks in the same test see it.
        AppUtil.savePayment(RuntimeEnvironment.getApplication(), payment);
    }
}
