/*
 * Each selection wraps the tab position in a SelectionState and hands it to a new CardFlipListener
 * for the activity, then clears the formatting toolbar; leaving or reselecting a tab does nothing.
 */
package com.calrirel.picodic.leitner;

import com.google.android.material.tabs.TabLayout;

import ir.tapsell.plus.CardFlipListener;
import ir.tapsell.plus.SelectionState;

/**
 * Front/back tabs of the card editor: the selected tab (0 back, 1 front, see isBackTab) shows
 * that side of the card and decides which editor the formatting buttons act on.
 */
public final class EditCardTabListener implements TabLayout.OnTabSelectedListener {
    public final ActivityEditCard activity;

    public EditCardTabListener(ActivityEditCard activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A new listener per change, holding no state between selections.
        new CardFlipListener(activity).onStateChanged(new SelectionState(tab.getPosition()));
        // The formatting buttons show the state of the other editor until the next decoration
        // change, so they are cleared.
        activity.resetCommandToolbar();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
