/*
 * Drives the picker's list from its index bar. A letter makes the list jump to the first row with
 * that letter and sets the picker's shared disableScroll flag; a null letter clears the flag. It
 * reads the picker's adapter data and layout manager directly.
 */
package com.calrirel.picodic.view;

import java.util.List;

import ir.tapsell.plus.IndexBarCallback;
import ir.tapsell.plus.LanguageListItem;

/**
 * Scrolls the picker's list to the first row of the letter touched on its index bar.
 */
public final class DialectIndexChangedListener implements IndexBarCallback {
    public final LanguageDialectPicker picker;

    public DialectIndexChangedListener(LanguageDialectPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onLetterChanged(String letter) {
        if (letter == null) {
            picker.disableScroll = false;
            return;
        }
        // The scroll listener must not move the index bar while the finger is on it.
        picker.disableScroll = true;
        List<LanguageListItem> items = picker.languagesAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            if (letter.equals(items.get(i).letter)) {
                // Offset 0 puts that row flush with the top. Only the first match is used, and a
                // letter with no rows leaves the list where it is while the flag stays set.
                picker.layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
