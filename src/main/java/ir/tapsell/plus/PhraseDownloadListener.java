package ir.tapsell.plus;

import android.view.View;
import android.widget.ProgressBar;

import com.calrirel.picodic.phrasebook.ActivityPhrasebook;
import com.calrirel.view.PersianTextView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

/**
 * Shows the phrasebook download's progress; when done, unpacks it into the phrase install
 * directory, remembers that directory and opens the language list.
 */
public final class PhraseDownloadListener extends FileDownloadListener {
    public final ActivityPhrasebook activity;
    public final PersianTextView lblCaption;
    public final PersianTextView lblProgress;
    public final ProgressBar progressBar;

    public PhraseDownloadListener(ActivityPhrasebook activity, PersianTextView lblCaption, PersianTextView lblProgress, ProgressBar progressBar) {
        this.activity = activity;
        this.lblCaption = lblCaption;
        this.lblProgress = lblProgress;
        this.progressBar = progressBar;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        int percent = ServiceInitializer.percentage(totalBytes, soFarBytes);
        progressBar.setProgress(percent);
        lblProgress.setText(ServiceInitializer.intToPersianDigits(percent) + "%");
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        try {
            File installDir = new File(activity.getFilesDir(), "phrasebook");
            installDir.mkdirs();
            AppSetIdFeature.unzipFile(task.getTargetFilePath(), installDir.getAbsolutePath());
            FileUtils.deletePathQuietly(task.getTargetFilePath());
            AppDbUtils.putPrefString(activity, "pref_phrase_installeddir", installDir.getAbsolutePath());
            lblCaption.setVisibility(View.GONE);
            lblProgress.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            activity.showLanguages();
        } catch (Exception e) {
            ErrorLogger.logException("PhrasebookManager-completed", e);
            ToastUtil.showToast(activity, "خطا در دریافت فایل", 1);
            activity.finish();
        }
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        ToastUtil.showToast(activity, "خطا در دریافت فایل", 1);
        activity.finish();
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
