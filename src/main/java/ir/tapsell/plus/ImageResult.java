/*
 * Immutable outcome of an image operation that holds exactly one of a bitmap, a URI or an error,
 * leaving the other two fields null.
 */
package ir.tapsell.plus;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageResult {

  public final Bitmap bitmap;
  public final Uri uri;
  public final Exception error;
  public final int sampleSize;

  public ImageResult(Bitmap bitmap, int sampleSize) {
    this.bitmap = bitmap;
    this.uri = null;
    this.error = null;
    this.sampleSize = sampleSize;
  }


  public ImageResult(Uri uri, int sampleSize) {
    this.bitmap = null;
    this.uri = uri;
    this.error = null;
    this.sampleSize = sampleSize;
  }

  public ImageResult(Exception error) {
    this.bitmap = null;
    this.uri = null;
    this.error = error;
    // An error carries no sampling, so sample size defaults to 1.
    this.sampleSize = 1;

  }


}
