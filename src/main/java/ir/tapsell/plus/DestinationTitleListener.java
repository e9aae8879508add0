/*
 * Keeps the hub activity's title in step with navigation by setting it to the new destination's
 * label on every destination change.
 */
package ir.tapsell.plus;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.calrirel.picodic.ActivityHub;

public final class DestinationTitleListener implements NavController.OnDestinationChangedListener {
    public final ActivityHub activity;

    public DestinationTitleListener(ActivityHub activity$) {
        this.activity = activity$;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        activity.setTitle(destination.getLabel());
    }
}
