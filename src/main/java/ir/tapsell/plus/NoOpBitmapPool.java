/*
 * Bitmap pool whose c(Bitmap) override has an empty body, so bitmaps passed there are simply
 * dropped.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

public final class NoOpBitmapPool extends BitmapPoolAdapter {
    @Override
    public final void c(Bitmap bitmap) {
    }
}
