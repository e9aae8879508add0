package com.calrirel;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import ir.tapsell.plus.FontLoader;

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

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (!rtlMenu) {
            return;
        }
        Typeface typeface = FontLoader.getTypeface(requireContext(), 10);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            CharSequence title = item.getTitle();
            if (title != null) {
                SpannableString spannable = new SpannableString(title.toString());
                spannable.setSpan(new FontSpan(typeface), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                item.setTitle(spannable);
            }
        }
    }

    private static final class FontSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
