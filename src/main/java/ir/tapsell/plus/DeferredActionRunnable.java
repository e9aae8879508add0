package ir.tapsell.plus;

import android.content.Context;
import android.content.IntentSender;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.profileinstaller.DeviceProfileWriter;

import com.calrirel.picodic.ActivityDownloadDictionaryExtraData;

import java.util.Arrays;
import java.util.Locale;

/**
 * kind selects the action and fixes the types of target and payload; value is an index, request
 * code or status.
 */
public final class DeferredActionRunnable implements Runnable {

    public final int kind;

    public final Object target;
    public final int value;
    public final Object payload;

    /**
     * Argument order differs from field order: the first int is value and the third is kind.
     */
    public DeferredActionRunnable(int i, Object obj, int i2, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
        this.payload = obj2;
    }

    /**
     * kind 0: updates the download title for file index.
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
                Preconditions2.checkNotNullParameter(activityDownloadDictionaryExtraData, "this$0");
                Preconditions2.checkNotNullParameter(str, "$tagTitle");
                try {
                    // A single file shows only the install label and tag; otherwise the counter
                    // shows index+1 of the total, e.g. index 0 of 3 gives "(1 از 3)".
                    if (activityDownloadDictionaryExtraData.totalDownloadFiles == 1) {
                        TextView textView = activityDownloadDictionaryExtraData.txtDownloadTitle;
                        if (textView == null) {
                            Preconditions2.throwUninitializedProperty("txtDownloadTitle");
                            throw null;
                        }
                        // Locale.ENGLISH keeps the formatted digits Western.
                        textView.setText(String.format(Locale.ENGLISH, "%s %s", Arrays.copyOf(new Object[]{activityDownloadDictionaryExtraData.getString(com.calrirel.picodic.R.string.install), str}, 2)));
                    } else {
                        TextView textView2 = activityDownloadDictionaryExtraData.txtDownloadTitle;
                        if (textView2 == null) {
                            Preconditions2.throwUninitializedProperty("txtDownloadTitle");
                            throw null;
                        }
                        textView2.setText(String.format(Locale.ENGLISH, "%s %s (%d از %d)", Arrays.copyOf(new Object[]{activityDownloadDictionaryExtraData.getString(com.calrirel.picodic.R.string.install), str, Integer.valueOf(i + 1), Integer.valueOf(activityDownloadDictionaryExtraData.totalDownloadFiles)}, 4)));
                    }
                    // Resets both progress texts and the bar to zero for the new file.
                    TextView textView3 = activityDownloadDictionaryExtraData.txtProgress;
                    if (textView3 == null) {
                        Preconditions2.throwUninitializedProperty("txtProgress");
                        throw null;
                    }
                    textView3.setText("");
                    TextView textView4 = activityDownloadDictionaryExtraData.txtProgressBytes;
                    if (textView4 == null) {
                        Preconditions2.throwUninitializedProperty("txtProgressBytes");
                        throw null;
                    }
                    textView4.setText("");
                    com.google.android.material.progressindicator.a progressIndicator = activityDownloadDictionaryExtraData.prgDownload;
                    if (progressIndicator != null) {
                        progressIndicator.setProgress(0);
                        return;
                    } else {
                        Preconditions2.throwUninitializedProperty("prgDownload");
                        throw null;
                    }
                } catch (Exception unused) {
                    return;
                }
            case 1:
                ComponentActivity$activityResultRegistry$1.c((ComponentActivity$activityResultRegistry$1) obj2, i, (ActivityResultContract.SynchronousResult) obj);
                return;
            case 2:
                ComponentActivity$activityResultRegistry$1.b((ComponentActivity$activityResultRegistry$1) obj2, i, (IntentSender.SendIntentException) obj);
                return;
            case 3:
                DeviceProfileWriter.a((DeviceProfileWriter) obj2, i, obj);
                return;
            default:
                Context context = (Context) obj2;
                // -1 means a server failure and shows a fixed error message; otherwise the payload
                // text is shown if non-empty.
                if (i == -1) {
                    ToastUtil.showLongToast(context, com.calrirel.picodic.R.string.server_respose_error);
                    return;
                }
                String str2 = (String) obj;
                if (TextUtils.isEmpty(str2)) {
                    return;
                }
                ToastUtil.showToast(context, str2, 1);
                return;
        }
    }
}
