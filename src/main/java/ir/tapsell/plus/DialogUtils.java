/*
 * Static helpers for dialogs and image flows. They dismiss a dialog without letting failures
 * escape, start a text-recognition upload behind a loading dialog, and launch CropImageActivity
 * with preset crop options on behalf of a fragment.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.v2.BaseNavigationFragment;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class DialogUtils {
   /**
    * Any Throwable thrown by dismiss is printed and swallowed, so callers need no checks of their
    * own.
    */
   public static void dismissSafely(AlertDialog myDialog) {
      try {
         myDialog.dismiss();
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   public static void recognizeText(FragmentActivity activity, Uri photoUri, Language selectedLanguage, boolean isLive, int dictionaryId, SearchResponseCallback host) {
      AlertDialog d = DialogFactory.createLoadingDialog(activity);
      // The task is given the loading dialog, photo, language, live flag, dictionary id and host
      // callback, and is then handed to the request as its asynchronous callback.
      OcrUploadTask async = new OcrUploadTask(host, d, activity, photoUri, isLive, selectedLanguage, dictionaryId);

      try {
         String key = WebServiceUtils.sessionToken;
         ApiRequest request = new ApiRequest(activity, "ocr/uploadv3");
         request.addTrackingInfo(6);
         request.fetchAsync(async);
      } catch (Exception e) {
         ErrorLogger.logException("OcrUtil-getKey", e);
         e.printStackTrace();
      }
   }

   public static void startImageCrop(BaseNavigationFragment fragment, Uri source, boolean imageTranslator, String additinalData) {
      Context mContext = fragment.getActivity();
      CropImageOptions myOptions = new CropImageOptions();
      myOptions.autoZoomEnabled = true;
      myOptions.fixAspectRatio = false;
      // RESIZE_INSIDE with 1024 by 1024 keeps the cropped output within that box while keeping its
      // aspect ratio.
      myOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
      myOptions.outputRequestWidth = 1024;
      myOptions.outputRequestHeight = 1024;
      myOptions.outputCompressQuality = 80;
      // Outside translator mode, the crop result is limited to 120 dp tall; translator mode gets
      // no height limit.
      if (!imageTranslator) {
         myOptions.maxCropResultHeight = ErrorLogger.dpToPx(mContext, 120.0F);
      }

      myOptions.minCropWindowHeight = ErrorLogger.dpToPx(mContext, 12.0F);
      myOptions.minCropWindowWidth = ErrorLogger.dpToPx(mContext, 12.0F);
      myOptions.allowFlipping = false;
      int r = mContext.getResources().getColor(com.calrirel.picodic.R.color.md_red_800);
      int r1 = mContext.getResources().getColor(com.calrirel.picodic.R.color.md_red_500);
      // An alpha of 170 out of 255 makes both border colours about two-thirds opaque; the lines
      // use md_red_500 and the corners use md_red_800.
      myOptions.borderLineColor = Color.argb(170, Color.red(r1), Color.green(r1), Color.blue(r1));
      myOptions.borderLineThickness = ErrorLogger.dpToPx(mContext, 2.0F);
      myOptions.borderCornerColor = Color.argb(170, Color.red(r), Color.green(r), Color.blue(r));
      myOptions.borderCornerThickness = ErrorLogger.dpToPx(mContext, 4.0F);
      myOptions.borderCornerOffset = 0.0F;
      // validate checks the options before they are parcelled into the intent.
      myOptions.validate();
      Intent intent = new Intent();
      intent.setClass(fragment.getActivity(), CropImageActivity.class);
      Bundle bundle = new Bundle();
      bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source);
      bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", myOptions);
      // CROP_IMAGE_EXTRA_BUNDLE wraps the source and the options; isTranslator is always added,
      // and language only when additinalData is non-empty.
      intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
      intent.putExtra("isTranslator", imageTranslator);
      if (!TextUtils.isEmpty(additinalData)) {
         intent.putExtra("language", additinalData);
      }

      // The result comes back to the fragment's onActivityResult under request code 203.
      fragment.startActivityForResult(intent, 203);
   }
}
