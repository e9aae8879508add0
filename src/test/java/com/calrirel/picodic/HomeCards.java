/*
 * Taps one card of the hub's home list and returns the activity intent the tap started, failing
 * the test when there was none.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Shadows;

/** The cards of the launcher's home tab, as the user taps them. */
public final class HomeCards {

    /** Taps the card at position and gives the screen that it started; fails when it started none. */
    public static Intent open(ActivityHub hub, int position) {
        RecyclerView cards = hub.findViewById(R.id.rv_cards);
        // A RecyclerView creates view holders only once laid out; without this measure and a
        // 1080×1920 layout, findViewHolderForAdapterPosition returns null.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = Shadows.shadowOf(hub).getNextStartedActivity();
        assertNotNull("the card at " + position + " opened no screen", started);
        return started;
    }
}
