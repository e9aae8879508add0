/*
 * Dialog click handler that copies the backup at position which in the listener's list over the
 * app's leitner.db database file, then clears LeitnerCache and shows a confirmation toast.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.DialogInterface;

import com.calrirel.picodic.R;

import java.io.File;

/**
 * Confirm button of the Leitner restore dialog: the chosen backup file replaces leitner.db.
 */
public final class RestoreLeitnerBackupListener implements DialogInterface.OnClickListener {
    public final LeitnerBoxDialogListener listener;
    public final int which;

    public RestoreLeitnerBackupListener(LeitnerBoxDialogListener listener, int which) {
        this.listener = listener;
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        Context context = listener.fragment.getActivity();
        // which is the list position fixed when this listener was built; the button argument of
        // onClick is ignored.
        File backup = (File) listener.list.get(which);
        try {
            FileUtils.copyFile(backup, context.getDatabasePath("leitner.db"));
            // categories are read again from the restored file
            LeitnerCache.cache.clear();
            ToastUtil.showShortToast(context, R.string.restore_done);
        } catch (Exception e) {
            // On a failed copy, the exception is logged and printed and nothing else changes; the
            // cache is cleared only after the copy returns.
            ErrorLogger.logException("LU-restore", e);
            e.printStackTrace();
        }
    }
}
