/*
 * Switches the download progress indicator of a FragmentBackupServer between indeterminate and
 * determinate mode. Turning indeterminate mode on hides the view (visibility 4, INVISIBLE),
 * changes the mode and shows it again (0, VISIBLE); turning it off only changes the mode.
 * prgDownload is read from the fragment again at each step, and a null value throws the
 * uninitialized-property exception.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.user.FragmentBackupServer;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressRunnable implements Runnable {
    public final FragmentBackupServer fragment;
    public final boolean indeterminate;

    public DownloadProgressRunnable(FragmentBackupServer fragmentBackupServer, boolean indeterminate) {
        this.indeterminate = indeterminate;
        this.fragment = fragmentBackupServer;
    }

    @Override
    public final void run() {
        FragmentBackupServer host = this.fragment;
        Intrinsics.checkNotNullParameter(host, "this$0");
        boolean indeterminate2 = this.indeterminate;
        // The view is cast to Material's BaseProgressIndicator, so prgDownload must hold that type
        // or a ClassCastException follows.
        if (indeterminate2) {
            View view = host.prgDownload;
            if (view != null) {
                view.setVisibility(4);
                View view2 = host.prgDownload;
                if (view2 != null) {
                    ((com.google.android.material.progressindicator.BaseProgressIndicator) view2).setIndeterminate(indeterminate2);
                    View view3 = host.prgDownload;
                    if (view3 != null) {
                        view3.setVisibility(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prgDownload");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prgDownload");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prgDownload");
                throw null;
            }
        } else {
            View view4 = host.prgDownload;
            if (view4 != null) {
                ((com.google.android.material.progressindicator.BaseProgressIndicator) view4).setIndeterminate(indeterminate2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("prgDownload");
                throw null;
            }
        }
    }
}
