/*
 * Runnable that performs one of two deferred UI actions, chosen by kind. Kind 0 retitles the
 * dictionary download screen for the file about to be installed and clears its progress text and
 * bar. Any other kind shows a toast through a Context, either a fixed server-error message or the
 * given text.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;


import com.calrirel.picodic.ActivityDownloadDictionaryExtraData;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class DeferredActionRunnable implements Runnable {

    /**
     * Only 0 is checked; every other value takes the toast branch in run.
     */
    public final int kind;

    public final Object target;
    /**
     * For kind 0 this is the zero-based index of the file being installed; otherwise a status code
     * where -1 selects the server-error toast.
     */
    public final int value;
    public final Object payload;

    /**
     * Argument order differs from field order: value comes first, then target, then kind, then
     * payload.
     */
    public DeferredActionRunnable(int i, Object obj, int i2, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
        this.payload = obj2;
    }

    /**
     * Builds a kind 0 task; target must be the download activity and payload the tag title, or the
     * casts in run fail.
     */
    public DeferredActionRunnable(ActivityDownloadDictionaryExtraData data, String tagTitle, int index) {
        this.kind = 0;
        this.target = data;
        this.payload = tagTitle;
        this.value = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.payload;
        int i = this.value;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ActivityDownloadDictionaryExtraData activityDownloadDictionaryExtraData = (ActivityDownloadDictionaryExtraData) obj2;
                String str = (String) obj;
                // These checks sit outside the try, so a null activity or title throws instead of
                // being silently skipped.
                Intrinsics.checkNotNullParameter(activityDownloadDictionaryExtraData, "this$0");
                Intrinsics.checkNotNullParameter(str, "$tagTitle");
                try {
                    if (activityDownloadDictionaryExtraData.getTotalDownloadFiles() == 1) {
                        TextView textView = activityDownloadDictionaryExtraData.txtDownloadTitle;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txtDownloadTitle");
                            throw null;
                        }
                        // Locale.ENGLISH keeps the formatting independent of the device locale.
                        textView.setText(String.format(Locale.ENGLISH, "%s %s", Arrays.copyOf(new Object[]{activityDownloadDictionaryExtraData.getString(com.calrirel.picodic.R.string.install), str}, 2)));
                    } else {
                        TextView textView2 = activityDownloadDictionaryExtraData.txtDownloadTitle;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txtDownloadTitle");
                            throw null;
                        }
                        // The one-based file number and the total are appended in parentheses; for
                        // example, index 0 with 3 total files shows 1 and 3.
                        textView2.setText(String.format(Locale.ENGLISH, "%s %s (%d از %d)", Arrays.copyOf(new Object[]{activityDownloadDictionaryExtraData.getString(com.calrirel.picodic.R.string.install), str, Integer.valueOf(i + 1), Integer.valueOf(activityDownloadDictionaryExtraData.getTotalDownloadFiles())}, 4)));
                    }
                    TextView textView3 = activityDownloadDictionaryExtraData.txtProgress;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtProgress");
                        throw null;
                    }
                    textView3.setText("");
                    TextView textView4 = activityDownloadDictionaryExtraData.txtProgressBytes;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtProgressBytes");
                        throw null;
                    }
                    textView4.setText("");
                    LinearProgressIndicator progressIndicator = activityDownloadDictionaryExtraData.prgDownload;
                    if (progressIndicator != null) {
                        progressIndicator.setProgress(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prgDownload");
                        throw null;
                    }
                } catch (Exception unused) {
                    return;
                }
            default:
                Context context = (Context) obj2;
                // For -1 the payload is never read, so it may be null.
                if (i == -1) {
                    ToastUtil.showLongToast(context, com.calrirel.picodic.R.string.server_respose_error);
                    return;
                }
                String str2 = (String) obj;
                // A null or empty message shows no toast at all.
                if (TextUtils.isEmpty(str2)) {
                    return;
                }
                ToastUtil.showToast(context, str2, 1);
                return;
        }
    }
}
