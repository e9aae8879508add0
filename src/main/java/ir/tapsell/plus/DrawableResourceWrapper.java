/*
 * Wraps a Drawable as a Glide resource that does nothing on recycle and estimates its size from
 * intrinsic dimensions.
 */
package ir.tapsell.plus;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public final class DrawableResourceWrapper extends DrawableResource {
  public DrawableResourceWrapper(Drawable drawable) {
    super(drawable);
  }

  @Override
  public final void recycle() {
    // Do nothing.
  }

  @Override
  public final Class getResourceClass() {
    return this.drawable.getClass();
  }

  @Override
  public final int getSize() {
    // 4 bytes per pixel.
    Drawable drawable = this.drawable;
    // The result is at least 1: 100 by 50 gives 20000, and a product of zero or less gives 1.
    return Math.max(1, 4 * drawable.getIntrinsicWidth() *
        drawable.getIntrinsicHeight());
  }

}
