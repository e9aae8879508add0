/*
 * Loads an image URI off the main thread for a CropImageView. The constructor fixes a target size
 * from the display metrics, and doInBackground decodes the image at that size and turns its EXIF
 * orientation into degrees. onPostExecute then hands the bitmap to the view if the view still
 * exists and the task was not cancelled. Cancellation yields a null result that onPostExecute
 * ignores, while a failure yields a CropResult carrying the exception.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class CropBitmapLoadTask extends AsyncTask<Void, Void, CropResult> {
    public final Context context;
    public final int reqHeight;
    public final int reqWidth;
    public final Uri sourceUri;
    /**
     * Held weakly so a pending task does not keep a discarded view alive; the context is captured
     * strongly up front for the background work.
     */
    public final WeakReference<CropImageView> viewRef;

    public CropBitmapLoadTask(CropImageView cropImageView, Uri imageUri) {
        this.sourceUri = imageUri;
        this.viewRef = new WeakReference<>(cropImageView);
        this.context = cropImageView.getContext();
        DisplayMetrics displayMetrics = cropImageView.getResources().getDisplayMetrics();
        double density = 1.0d;
        // Screens above density 1 get their pixel size divided by the density, e.g. 1080x1920 at
        // density 3.0 gives 360x640; at density 1 or below the raw pixel size is used.
        if (displayMetrics.density > 1.0f) {
            density = 1.0f / displayMetrics.density;
        }
        this.reqWidth = (int) (((double) displayMetrics.widthPixels) * density);
        this.reqHeight = (int) (((double) displayMetrics.heightPixels) * density);
    }

    @Override
    public final CropResult doInBackground(Void... params) {
        try {
            if (!isCancelled()) {
                BitmapHolder decoded = com.theartofdev.edmodo.cropper.b.j(this.context, this.sourceUri, this.reqWidth, this.reqHeight);
                // Cancellation is checked both before and after the decode, which may be slow, and
                // either hit falls through to the null return.
                if (!isCancelled()) {
                    Bitmap bitmap = decoded.bitmap;
                    ExifInterface exif = null;
                    try {
                        // A second stream is opened only to read EXIF; if opening or parsing
                        // fails, exif stays null and the image is treated as unrotated.
                        InputStream stream = this.context.getContentResolver().openInputStream(this.sourceUri);
                        if (stream != null) {
                            exif = new ExifInterface(stream);
                            try {
                                stream.close();
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Exception e) {
                        // Without readable EXIF data the image is not rotated
                    }
                    BitmapHolder rotated;
                    if (exif != null) {
                        int orientation;
                        // EXIF orientation codes 3, 6 and 8 become 180, 90 and 270 degrees; a
                        // missing tag defaults to 1 and, like any other code, gives 0.
                        switch (exif.getAttributeInt("Orientation", 1)) {
                            case 3:
                                orientation = 180;
                                break;
                            case 6:
                                orientation = 90;
                                break;
                            case 8:
                                orientation = 270;
                                break;
                            default:
                                orientation = 0;
                                break;
                        }
                        rotated = new BitmapHolder(bitmap, orientation);
                        return new CropResult(this.sourceUri, rotated.bitmap, decoded.rotation, rotated.rotation);
                    }
                    rotated = new BitmapHolder(bitmap, 0);
                    return new CropResult(this.sourceUri, rotated.bitmap, decoded.rotation, rotated.rotation);
                }
            }
            return null;
        } catch (Exception e) {
            // Any exception from decoding becomes an error result delivered to the UI thread
            // instead of escaping the worker.
            return new CropResult(this.sourceUri, e);
        }
    }

    @Override
    public final void onPostExecute(CropResult result) {
        if (result != null) {
            boolean completeCalled = false;
            if (!isCancelled()) {
                CropImageView cropImageView = this.viewRef.get();
                if (cropImageView != null) {
                    completeCalled = true;
                    cropImageView.H = null;
                    // The view's pending task field is cleared and h is called before the result
                    // is applied; on error no bitmap is set, but the listener below is still told,
                    // with result.error.
                    cropImageView.h();
                    if (result.error == null) {
                        cropImageView.j = result.degreesRotated;
                        cropImageView.f(result.bitmap, 0, result.uri, result.loadSampleSize, result.degreesRotated);
                    }
                    if (cropImageView.w != null) {
                        cropImageView.w.onSetImageUriComplete(cropImageView, result.uri, result.error);
                    }
                }
            }
            // A bitmap that no live view took is recycled here to free its memory; a bitmap handed
            // to the view is left alone.
            if (!completeCalled && result.bitmap != null) {
                result.bitmap.recycle();
            }
        }
    }
}
