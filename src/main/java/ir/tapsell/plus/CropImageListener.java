/*
 * Callback that receives the crop view, the URI and an exception once setting an image URI
 * completes.
 */
package ir.tapsell.plus;

import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

public interface CropImageListener {
    void onSetImageUriComplete(CropImageView cropImageView, Uri uri, Exception exc);
}
