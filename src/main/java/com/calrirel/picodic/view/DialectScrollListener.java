/*
 * Mirrors list scrolling back onto the index bar. On each scroll step it takes the first visible
 * row, finds that row's letter in the picker's letters list and highlights that index. It shares
 * the picker's disableScroll flag with the index-bar listener, which sets the flag while it moves
 * the list.
 */
package com.calrirel.picodic.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.tapsell.plus.LanguageListItem;

/**
 * Keeps the index bar's highlighted letter on the group at the top of the list while it scrolls.
 */
public final class DialectScrollListener extends RecyclerView.OnScrollListener {
    public final LanguageDialectPicker picker;

    public DialectScrollListener(LanguageDialectPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // This step is skipped while the index bar drives the list, so the bar's own jump does not
        // feed back into the highlighted letter.
        if (picker.disableScroll) {
            return;
        }
        int position = picker.layoutManager.findFirstVisibleItemPosition();
        LanguageListItem item = picker.languagesAdapter.getItem(position);
        if (item == null) {
            return;
        }
        int index = picker.letters.indexOf(item.letter);
        // A letter missing from the letters list (index -1) leaves the highlight unchanged.
        if (index >= 0) {
            picker.indexBar.setSelectedIndex(index);
        }
    }
}
