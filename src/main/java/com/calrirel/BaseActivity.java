package com.calrirel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calrirel.picodic.R;
import com.calrirel.utils.span.CustomTypefaceSpan;

import ir.tapsell.plus.FontLoader;

/**
 * Base of the app's activities: toolbar with a back arrow, app font in the options menu, search
 * view setup, screenshot blocking and a fragment container (R.id.container).
 */
public class BaseActivity extends AppCompatActivity {
    private boolean repairMenu = false;
    private boolean hasTransition = false;

    /**
     * Uses the toolbar with the given id as the action bar; its back arrow closes the screen.
     */
    public void setToolbar(int toolbarId) {
        setToolbar(toolbarId, v -> onToolbarBack());
    }

    public void setToolbar(int toolbarId, View.OnClickListener navigationListener) {
        Toolbar toolbar = findViewById(toolbarId);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(navigationListener);
    }

    private void onToolbarBack() {
        if (hasTransition) {
            supportFinishAfterTransition();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * When set, the options menu's titles are drawn in the app font.
     */
    public void setRepairMenu(boolean repairMenu) {
        this.repairMenu = repairMenu;
    }

    /**
     * When set, the toolbar's back arrow finishes with the window's return transition.
     */
    public void setHasTransition(boolean hasTransition) {
        this.hasTransition = hasTransition;
    }

    /**
     * Blocks screenshots and screen recording of this screen.
     */
    public void preventCapture() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Shows the fragment in the screen's R.id.container.
     */
    public void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Wires the menu item's search view to the listener, laid out right to left.
     */
    public void prepareSearchView(Menu menu, int itemId, SearchView.OnQueryTextListener listener) {
        wireSearchView(menu, itemId, listener);
    }

    /**
     * Like prepareSearchView(Menu,int,listener), plus what a click on the search icon does and
     * what closing the search view does (its return value as in SearchView.OnCloseListener);
     * either may be null.
     */
    public void prepareSearchView(Menu menu, int itemId, SearchView.OnQueryTextListener listener,
                                  View.OnClickListener onSearchClick, SearchView.OnCloseListener onClose) {
        wireSearchView(menu, itemId, listener);
        MenuItem item = menu.findItem(itemId);
        SearchView searchView = item == null ? null : (SearchView) item.getActionView();
        if (searchView != null) {
            searchView.setOnSearchClickListener(onSearchClick);
            searchView.setOnCloseListener(onClose);
        }
    }

    /**
     * The search-view wiring that this class and BaseFragment share.
     */
    static void wireSearchView(Menu menu, int itemId, SearchView.OnQueryTextListener listener) {
        MenuItem item = menu.findItem(itemId);
        if (item == null) {
            return;
        }
        SearchView searchView = (SearchView) item.getActionView();
        if (searchView == null) {
            return;
        }
        searchView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        searchView.setOnQueryTextListener(listener);
    }

    /**
     * Draws every title of the menu in the app font; BaseFragment uses it too.
     */
    static void applyMenuFont(Context context, Menu menu) {
        Typeface typeface = FontLoader.getTypeface(context, 10);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            CharSequence title = item.getTitle();
            if (title != null) {
                SpannableString spannable = new SpannableString(title.toString());
                spannable.setSpan(new CustomTypefaceSpan(typeface), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                item.setTitle(spannable);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (repairMenu) {
            applyMenuFont(this, menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
