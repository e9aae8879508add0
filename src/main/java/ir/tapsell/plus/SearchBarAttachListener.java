package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.google.android.material.search.SearchBar;

/**
 * Registers the SearchBar's touch-exploration listener with its accessibility manager while the
 * view is attached to a window and removes it on detach, so the two callbacks must come in
 * attach/detach pairs.
 */
public final class SearchBarAttachListener implements View.OnAttachStateChangeListener {
    public final SearchBar searchBar;

    public SearchBarAttachListener(SearchBar searchBar2) {
        this.searchBar = searchBar2;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        SearchBar searchBar2 = this.searchBar;
        AccessibilityManagerCompat.addTouchExplorationStateChangeListener(searchBar2.accessibilityManager, searchBar2.touchExplorationStateChangeListener);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        SearchBar searchBar2 = this.searchBar;
        // Removing on detach keeps the accessibility manager from holding the listener after the
        // view leaves the window.
        AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(searchBar2.accessibilityManager, searchBar2.touchExplorationStateChangeListener);
    }
}
