package ir.tapsell.plus;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;

import com.otaliastudios.cameraview.controls.PictureFormat;

public final class PictureResult {

    public final int rotation;
    public final boolean isSnapshot;
    public final Size dataSource;
    public final byte[] jpegData;
    public final PictureFormat pictureFormat;

    public PictureResult(final CameraResult p) {
        isSnapshot = p.isSnapshot;
        rotation = p.rotation;
        dataSource = p.dataSource;
        jpegData = p.jpegData;
        pictureFormat = p.pictureFormat;
    }

    /**
     * Decodes the picture data into a bitmap on a background thread and passes it to the callback.
     * Only JPEG, and DNG on API 24+, are supported.
     */
    public void toBitmap(int reqWidth, int reqHeight, BitmapCallback callback) {
        if (pictureFormat == PictureFormat.JPEG) {
            WorkerThread.get("FallbackCameraThread").execute(
                    new BitmapDecodeTask(jpegData, reqWidth, reqHeight,
                    new BitmapFactory.Options(), rotation, new Handler(), callback));
        } else if (pictureFormat == PictureFormat.DNG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            WorkerThread.get("FallbackCameraThread").execute(
                    new BitmapDecodeTask(jpegData, reqWidth, reqHeight,
                    new BitmapFactory.Options(), rotation, new Handler(), callback));
        } else {
            throw new UnsupportedOperationException("PictureResult.toBitmap() does not support " +
                    "this picture format: " + pictureFormat);
        }
    }
}
