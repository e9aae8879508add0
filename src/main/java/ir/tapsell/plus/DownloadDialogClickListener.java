/*
 * Dialog click listener that passes the dialog and the pressed button index unchanged to
 * ActivityDownloadDictionaryExtraData.ignoreDialogChoice.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

import com.calrirel.picodic.ActivityDownloadDictionaryExtraData;

public final class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityDownloadDictionaryExtraData.ignoreDialogChoice(dialog, which);
    }
}
