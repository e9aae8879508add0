/*
 * Reacts to the end of the phrasebook install on the activity that started it, holding the
 * caption, progress label and bar that showed the download. On success the three views are hidden
 * and the language list is shown. On error the bar is hidden and the progress label becomes a
 * retry control.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.ProgressBar;

import com.calrirel.picodic.phrasebook.ActivityPhrasebook;
import com.calrirel.view.PersianTextView;

/**
 * How the phrasebook's installation (PhrasebookInstaller) ended: the download's views go and the
 * language list opens; a failed download says so and offers to try again.
 */
public final class PhraseDownloadListener implements InstallCallback {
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
    public void onSuccess() {
        lblCaption.setVisibility(View.GONE);
        lblProgress.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        activity.showLanguages();
    }

    @Override
    public void onError() {
        ToastUtil.showToast(activity, "خطا در دریافت فایل", 1);
        progressBar.setVisibility(View.GONE);
        lblProgress.setText("تلاش دوباره");
        // Nothing is resumed on retry: tapping the label recreates the whole activity.
        lblProgress.setOnClickListener(v -> activity.recreate());
    }
}
