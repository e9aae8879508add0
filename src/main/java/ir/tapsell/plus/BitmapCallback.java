/*
 * A single-method callback through which an image loader hands back its bitmap.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;

/**
 * Receives a decoded bitmap, or null when decoding failed.
 */
public interface BitmapCallback {
    void setImage(Bitmap bitmap);
}
