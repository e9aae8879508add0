/*
 * Installation callback that holds the installation activity, so runnables posted by the task can
 * reach its views.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.install.ActivityInstallation;

/**
 * The installation screen's listener: the task posts its progress and messages to the screen's
 * handler through it.
 */
public final class InstallationListener implements InstallationCallback {
    public final ActivityInstallation activity;

    public InstallationListener(ActivityInstallation activity) {
        this.activity = activity;
    }
}
