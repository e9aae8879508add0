/*
 * Implements PermissionCallback by switching on kind: only kind 15 acts on a grant, and a refusal
 * is ignored for every kind.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.leitner.FragmentSetting;

/**
 * A callback holder shared by several call sites (one R8-merged class): kind picks the behaviour
 * and fragment holds the owner it works on.
 * Kind 15: answer of the storage-permission request of BackupPermissionListener (fragment is that
 * listener); granted runs the Leitner backup, refused does nothing.
 * As the holder of a server backup restore (MultiPurposeCallback, BookDownloadCallback), fragment
 * is the FragmentBackupServer that shows the download.
 */
public final class QuizHolder implements PermissionCallback {
    public final int kind;
    public final Object fragment;

    public QuizHolder(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void permissionGranted() {
        switch (kind) {
            case 15:
                // For kind 15, fragment must be a BackupPermissionListener, and its own fragment
                // field supplies the FragmentSetting that runs doBackup.
                FragmentSetting setting = ((BackupPermissionListener) fragment).fragment;
                setting.doBackup();
                return;
            // Other kinds, including the restore holders, do nothing when permission is granted.
            default:
                return;
        }
    }

    @Override
    public void permissionRefused() {
    }
}
