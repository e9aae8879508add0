/*
 * Menu-selection listener that passes each selected item to NavigationUI.c and returns that call's
 * boolean result. Along with the item it passes the NavController, the closeDrawer flag and the
 * NavigationView captured at construction.
 */
package ir.tapsell.plus;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

public final class NavigationItemSelector implements NavigationItemListener {
    public final NavController navController;

    public final boolean closeDrawer;
    public final NavigationView navigationView;

    public NavigationItemSelector(NavigationView navigationView, NavController navController, boolean closeDrawer) {
        this.navController = navController;
        this.closeDrawer = closeDrawer;
        this.navigationView = navigationView;
    }

    @Override
    public final boolean onItemSelected(MenuItem menuItem) {
        return NavigationUI.c(navController, closeDrawer, navigationView, menuItem);
    }
}
