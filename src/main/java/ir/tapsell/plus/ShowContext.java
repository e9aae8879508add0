/*
 * Marker9 implementation that only carries the ActivityInstallation passed to its constructor.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.install.ActivityInstallation;

public final class ShowContext implements Marker9 {
    public final ActivityInstallation activity;

    public ShowContext(ActivityInstallation activity) {
        this.activity = activity;
    }
}
