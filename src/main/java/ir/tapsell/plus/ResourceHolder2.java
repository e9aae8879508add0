/*
 * Glide Resource that holds either an AnimatedImageDrawable (kind 0) or a Bitmap (any other kind).
 * It answers size, resource class, value and recycling according to that kind. The value is cast
 * on each call, so a value of the wrong type for its kind throws ClassCastException.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class ResourceHolder2 implements Resource {
    public final Object value;
    public final int kind;

    public ResourceHolder2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }


    private void noop() {

    }
    @Override
    public int getSize() {
        switch (kind) {

            case 0:
                // The animated estimate is height times width times the ARGB_8888 bytes per pixel,
                // doubled: a 100 by 50 image at 4 bytes per pixel gives 100*50*4*2 = 40000 bytes.
                return ((AnimatedImageDrawable) value).getIntrinsicHeight() * ((AnimatedImageDrawable) value).getIntrinsicWidth() * Util.getBytesPerPixel(
                        Bitmap.Config.ARGB_8888) * 2;
            default:
                // For a bitmap, Glide computes the byte size from the bitmap itself.
                return Util.getBitmapByteSize(((Bitmap) value));

        }

    }

    @Override
    public Class getResourceClass() {
        switch (kind) {

            case 0:
                return Drawable.class;
            default:
                return Bitmap.class;

        }
    }

    @Override
    public Object get() {
        switch (kind) {

            case 0:
                return (AnimatedImageDrawable) value;
            default:
                return (Bitmap) value;

        }

    }

    @Override
    public void recycle() {
        switch (kind) {

            // Recycling an animated drawable stops playback and removes its animation callbacks; a
            // bitmap is left untouched.
            case 0:
                ((AnimatedImageDrawable) value).stop();
                ((AnimatedImageDrawable) value).clearAnimationCallbacks();
                break;
            default:
                break;

        }

    }
}
