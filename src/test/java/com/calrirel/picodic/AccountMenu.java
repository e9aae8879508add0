/*
 * Test helper that moves the launcher's bottom navigation to the account tab and clicks one row of
 * its list. It returns the Intent that the click started.
 */
package com.calrirel.picodic;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.v2.FragmentAccount;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import ir.tapsell.plus.NavigationItem;

/** The menu rows of the launcher's account tab, as the user taps them. */
public final class AccountMenu {

    /** Opens the account tab, taps the row with the given id and gives the screen that it started. */
    public static Intent open(ActivityHub hub, int id) {
        ((BottomNavigationView) hub.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_account);
        // Lets the navigation transaction run, so the account fragment exists before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        Fragment host = hub.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FragmentAccount account = (FragmentAccount) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView rows = account.getView().findViewById(R.id.rvNavItems);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        List<?> items = adapter.getData();
        int position = 0;
        // Scans the adapter data for the NavigationItem with this id; an id that is absent runs
        // past the end and throws IndexOutOfBoundsException.
        while (((NavigationItem) items.get(position)).id != id) {
            position++;
        }
        // Robolectric does no layout on its own, so the list is measured and laid out to create
        // view holders that can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Adapter positions count header views, so the header count is added to the data index.
        rows.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount()).itemView.performClick();
        // Null when the click started no activity.
        return Shadows.shadowOf(hub).getNextStartedActivity();
    }
}
