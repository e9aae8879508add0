/*
 * Forwards menu item selection from a MenuBuilder to the NavigationItemListener read from
 * navigationView.j.
 */
package ir.tapsell.plus;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.navigation.NavigationView;

public final class NavigationMenuCallback implements MenuBuilder.Callback {
    public final NavigationView navigationView;

    public NavigationMenuCallback(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        NavigationItemListener navigationItemListener = this.navigationView.j;
        // Selection counts as handled only when a listener is set and it returns true; with no
        // listener the result is false.
        return navigationItemListener != null && navigationItemListener.onItemSelected(menuItem);
    }

    /**
     * Mode changes are ignored.
     */
    @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
