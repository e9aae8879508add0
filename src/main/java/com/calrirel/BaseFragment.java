package com.calrirel;

import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

/**
 * Base of fragments that build their own view: search action setup and the app font in the
 * options menu.
 */
public class BaseFragment extends Fragment {
    private boolean rtlMenu = false;

    /**
     * When set, the options menu's titles are drawn in the app font.
     */
    public void setRTLMenu(boolean rtlMenu) {
        this.rtlMenu = rtlMenu;
    }

    /**
     * Wires the menu item's search view to the listener, laid out right to left.
     */
    public void prepareSearchView(Menu menu, int itemId, SearchView.OnQueryTextListener listener) {
        BaseActivity.wireSearchView(menu, itemId, listener);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (rtlMenu) {
            BaseActivity.applyMenuFont(requireContext(), menu);
        }
    }
}
