/*
 * Runs one of several UI actions on the dictionary download activity, chosen by the action code
 * given at construction. Code 0 shows a toast with a fixed message. Codes 1 and 2 both return the
 * activity to normal mode. Any other code switches the download progress bar to indeterminate and
 * sets the title text to a fixed string. Each branch null-checks the captured activity before
 * using it.
 */
package ir.tapsell.plus;

import android.widget.TextView;

import com.calrirel.picodic.ActivityDownloadDictionaryExtraData;

public final class DownloadActivityTask implements Runnable {
    /**
     * Selects the branch in run; any code other than 0, 1 or 2 takes the default branch.
     */
    public final int action;
    public final ActivityDownloadDictionaryExtraData activity;

    public DownloadActivityTask(ActivityDownloadDictionaryExtraData activityDownloadDictionaryExtraData, int i) {
        this.action = i;
        this.activity = activityDownloadDictionaryExtraData;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    ActivityDownloadDictionaryExtraData activity = this.activity;
                    Preconditions2.checkNotNullParameter(activity, "this$0");
                    // The message is a fixed Unicode-escaped string, and the third argument goes
                    // unchanged to the toast helper.
                    ToastUtil.showToast(activity, " \u0646\u0635\u0628 \u0641\u0627\u06cc\u0644 \u0628\u0627 \u062e\u0637\u0627 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a",
                            1);
                    return;
                }
            case 1:
                {
                    ActivityDownloadDictionaryExtraData activity = this.activity;
                    Preconditions2.checkNotNullParameter(activity, "this$0");
                    activity.setNormalMode();
                    return;
                }
            case 2:
                {
                    ActivityDownloadDictionaryExtraData activity = this.activity;
                    Preconditions2.checkNotNullParameter(activity, "this$0");
                    activity.setNormalMode();
                    return;
                }
            default:
                {
                    ActivityDownloadDictionaryExtraData activity = this.activity;
                    Preconditions2.checkNotNullParameter(activity, "this$0");
                    // If prgDownload is null, an uninitialized-property error is raised before
                    // anything changes. The title view is checked only after the bar has already
                    // been made indeterminate, so a null title leaves that change in place.
                    com.google.android.material.progressindicator.LinearProgressIndicator progress = activity.prgDownload;
                    if (progress == null) {
                        Preconditions2.throwUninitializedPropertyAccessException("prgDownload");
                        // Ends the branch so the compiler treats progress as non-null below; it
                        // throws a NullPointerException only if the helper returns.
                        throw null;
                    }
                    progress.setIndeterminate(true);
                    TextView view = activity.txtDownloadTitle;
                    if (view == null) {
                        Preconditions2.throwUninitializedPropertyAccessException("txtDownloadTitle");
                        // Same pattern as above, for the title view.
                        throw null;
                    }
                    view.setText("\u0646\u0635\u0628 \u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc...");
                    return;
                }
        }
    }
}
