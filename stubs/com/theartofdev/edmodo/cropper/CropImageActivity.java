// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (Android-Image-Cropper, not served by any registry).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.CropLanguageClickListener;

/**
 * Crop screen stand-in: it does not crop, it hands the whole source image back as the result
 * with the OCR language under "lng". It opens as if its crop button were pressed at once: the
 * app's CropLanguageClickListener answers it (the notice without a network, the one installed
 * language, or the choice of language when there are several) and then crops.
 */
public class CropImageActivity extends Activity {
    public Language selectedLanguage;
    private Uri source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        // The options under CROP_IMAGE_EXTRA_OPTIONS are never read; the library's activity
        // applies them to its crop view.
        source = bundle != null ? (Uri) bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE) : null;
        new CropLanguageClickListener(this).onClick(null);
    }

    /**
     * Finishes with the (uncropped) image as the crop result.
     */
    public void cropImage() {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(source, null));
        data.putExtra("lng", selectedLanguage);
        setResult(source != null ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
