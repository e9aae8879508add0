/*
 * Bundles a Path created per instance with its DrawContext owner and a bitmap array.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;
import android.graphics.Path;

public final class PathBitmapHolder {
    public final DrawContext owner;
    /**
     * Starts null until another class assigns it.
     */
    public Bitmap[] bitmaps;
    public final Path path;

    public PathBitmapHolder(DrawContext drawContext) {
        this.owner = drawContext;
        this.path = new Path();
    }
}
