/*
 * Pairs a Bitmap with an int rotation value in two final fields, both set once by the constructor.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public final Bitmap bitmap;
    public final int rotation;

    public BitmapHolder(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
