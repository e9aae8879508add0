/*
 * Keeps a bottom navigation bar's checked item in step with the navigation controller's current
 * destination. The bar is held through a weak reference so the listener does not keep it alive.
 * Once the bar has been collected, the listener removes itself from the controller on the next
 * destination change.
 */
package ir.tapsell.plus;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrirel.picodic.ActivityHub;

import java.lang.ref.WeakReference;

public final class BottomNavDestinationListener implements NavController.OnDestinationChangedListener {

    public final WeakReference navBarRef;
    public final NavController navController;

    public BottomNavDestinationListener(WeakReference navBarRef, NavController navController) {
        this.navBarRef = navBarRef;
        this.navController = navController;
    }

    @Override
    public final void onDestinationChanged(NavController controller,
                                           NavDestination destination,
                                           Bundle arguments) {

        BottomNavigationView nav = (BottomNavigationView) navBarRef.get();

        if (nav == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }

        Menu menu = nav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);

            // Every menu item whose id matches the destination is checked. Items that do not match
            // are not touched in this loop.
            if (ActivityHub.matchDestination(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }
}
