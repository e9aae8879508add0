/*
 * Handles the server's answer to the phrasebook file request for ActivityPhrasebook. A usable
 * reply carries the zip address, which is downloaded into the cache folder and passed to a
 * PhrasebookInstaller. The installer installs into files/phrasebook and reports to the shared
 * PhraseDownloadListener. Status and network failures show a toast and then take that same
 * listener's error path.
 */
package ir.tapsell.plus;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.phrasebook.ActivityPhrasebook;
import com.calrirel.view.PersianTextView;

import java.io.File;

/**
 * Answer of phrase/getfilev2: "response" is the address of the phrasebook zip, which is then
 * downloaded with the given listener.
 */
public final class PhraseFileRequestCallback extends AppDbUtils {
    public final ActivityPhrasebook activity;
    public final PersianTextView lblProgress;
    public final PhraseDownloadListener listener;

    public PhraseFileRequestCallback(ActivityPhrasebook activity, PersianTextView lblProgress, PhraseDownloadListener listener, int type) {
        super(type);
        this.activity = activity;
        this.lblProgress = lblProgress;
        this.listener = listener;
    }

    @Override
    public void onResult(JSONObject result) {
        // A null reply and a missing or empty "response" are handled the same way: the activity
        // cannot go on and is closed.
        String url = result == null ? null : result.getString("response");
        if (url == null || url.isEmpty()) {
            ToastUtil.showToast(activity, "خطا در دریافت فایل", 1);
            activity.finish();
            return;
        }
        lblProgress.setText("در حال دریافت...");
        // The zip is kept apart from the install folder, which the installer empties first.
        File zip = new File(activity.getCacheDir(), "phrasebook.zip");
        File installDir = new File(activity.getFilesDir(), "phrasebook");
        // The installer gets the same zip path as the download, so it reads the file the download
        // wrote.
        DictionaryEntryLoader.startDownload(activity, url, zip.getAbsolutePath(), null, false, true,
                new PhrasebookInstaller(installDir, zip.getAbsolutePath(), activity, listener, lblProgress));
    }

    @Override
    public void onStatus(int code, String message, boolean flag) {
        ToastUtil.showToast(activity, message, 1);
        // A server status is shown as its message and then handled like a download failure, which
        // brings up the retry label.
        listener.onError();
    }

    @Override
    public void onError(Exception error) {
        ToastUtil.showLongToast(activity, com.calrirel.picodic.R.string.no_internet);
        listener.onError();
    }
}
