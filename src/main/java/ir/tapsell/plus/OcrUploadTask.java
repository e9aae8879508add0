/*
 * Handles the second stage of an OCR request. Once the first reply supplies an OCR endpoint and
 * key, it reads the chosen image, base64-encodes it and posts it as a form to that endpoint. The
 * response goes to the host through FormResponseCallback. The progress dialog is handed to the
 * host so it can be closed when the upload finishes. On an error or a status reply, the dialog is
 * dismissed here instead.
 */
package ir.tapsell.plus;

import android.net.Uri;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.translate.Language;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

public final class OcrUploadTask extends AppDbUtils {

    public final SearchResponseCallback host;
    public final AlertDialog progressDialog;
    public final FragmentActivity activity;
    public final Uri imageUri;
    public final boolean useHttps;
    public final Language language;
    public final int requestCode;

    /**
     * Creates a new OcrUploadTask object
     */
    public OcrUploadTask(SearchResponseCallback host, final AlertDialog progress, FragmentActivity activity, Uri imageUri, boolean useHttps, Language language, int requestCode) {
        super(12);
        this.host = host;
        this.progressDialog = progress;
        this.activity = activity;
        this.imageUri = imageUri;
        this.useHttps = useHttps;
        this.language = language;
        this.requestCode = requestCode;
    }

    @Override
    public final void onError(Exception exception) {
        // On failure the host is notified first, then the dialog is dismissed.
        host.onFailure();
        DialogUtils.dismissSafely(progressDialog);
    }

    @Override
    public final void onStatus(int statusCode, String statusMessage, boolean info) {
        DialogUtils.dismissSafely(progressDialog);
    }

    @Override
    public final void onResult(JSONObject json) {
        try {
            InputStream imageStream = activity.getContentResolver().openInputStream(imageUri);
            byte[] imageBytes = FileUtils.readAllBytesClosing(imageStream);
            String ocrUrl = json.getString("ocr").replace("http://", "https://");
            if (useHttps)
                ocrUrl = ocrUrl.replace("https", "http");
            String apiKey = json.getString("key");
            HashMap<String, String> params = new HashMap<>();
            params.put("apikey", apiKey);
            params.put("isOverlayRequired", "false");
            // The OCR language is sent by its three-letter name, and OCR engine 1 is requested
            // without an overlay.
            params.put("language", language.getThreeLetterName());
            params.put("OCREngine", "1");
            String base64 = "data:image/jpeg;base64, " + Base64.encodeToString(imageBytes, Base64.DEFAULT);
            params.put("base64Image", base64);
            // The host receives the dialog before the post starts, so the response handler can
            // close it.
            host.progressDialog = progressDialog;
            NetworkManager.getInstance().postForm(ocrUrl, params, new FormResponseCallback(0, host));
        } catch (JSONException | FileNotFoundException e) {
            ErrorLogger.logException("OcrUtils-upload-onsucceed", e);
            e.printStackTrace();
            DialogUtils.dismissSafely(progressDialog);
        }

    }
}
