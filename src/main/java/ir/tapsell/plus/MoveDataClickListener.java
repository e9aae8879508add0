/*
 * Click handler for the data-move question, with the branch fixed by choice when the listener is
 * built; the button index passed to onClick is ignored. Choice 1 first asks for both
 * external-storage permissions and starts InstallationUtils.startInstallTask with true only if
 * every one of them is granted. Any other choice, or a refusal, starts the same task with false.
 */
package ir.tapsell.plus;

import android.Manifest;
import android.content.DialogInterface;

import com.calrirel.picodic.install.ActivityInstallation;

/**
 * Buttons of the "move the dictionary data" dialog: 1 asks for storage access and installs with
 * the move when it is given, 0 installs without the move.
 */
public final class MoveDataClickListener implements DialogInterface.OnClickListener {
    public final ActivityInstallation activity;
    public final InstallationCallback callback;
    public final int choice;

    public MoveDataClickListener(ActivityInstallation activity, InstallationCallback callback, int choice) {
        this.activity = activity;
        this.callback = callback;
        this.choice = choice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (choice == 1) {
            // If both permissions are already held, PermissionHelper calls permissionGranted
            // straight away, so the install task starts during this click rather than after a
            // system dialog.
            PermissionHelper.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    InstallationUtils.startInstallTask(activity, 3, true, callback);
                }

                @Override
                public void permissionRefused() {
                    InstallationUtils.startInstallTask(activity, 3, false, callback);
                }
            });
        } else {
            InstallationUtils.startInstallTask(activity, 3, false, callback);
        }
    }
}
