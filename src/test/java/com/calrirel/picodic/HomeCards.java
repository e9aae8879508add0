package com.calrirel.picodic;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Shadows;

/** The cards of the launcher's home tab, as the user taps them. */
public final class HomeCards {

    /** Taps the card at position and gives the screen that it started. */
    public static Intent open(ActivityHub hub, int position) {
        RecyclerView cards = hub.findViewById(R.id.rv_cards);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Shadows.shadowOf(hub).getNextStartedActivity();
    }
}
