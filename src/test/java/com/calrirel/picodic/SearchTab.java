/*
 * Drives the hub's search tab. open() taps the home tab's search box and returns the fragment that
 * the navigation host then shows. firstMeaning() types into that tab, waits until the results
 * match the typed text, taps the first row and builds the ActivityWordMean it started. Callers
 * pass a hub whose home tab is showing.
 */
package com.calrirel.picodic;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.adapter.SearchWordAdapterBase;
import com.calrirel.picodic.v2.FragmentSearch;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import ir.tapsell.plus.EntryItem;

/** The launcher's search tab, as the user reaches it from the home tab's search box. */
public final class SearchTab {

    /** Taps the home tab's search box and gives the search tab that it opens. */
    public static FragmentSearch open(ActivityHub hub) {
        hub.findViewById(R.id.txtword).performClick();
        // Navigation runs through posted tasks; idling the main looper lets the fragment change
        // finish before the host is read.
        ShadowLooper.idleMainLooper();
        Fragment host = hub.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (FragmentSearch) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Types text on the search tab and opens the first result's meaning. */
    public static ActivityWordMean firstMeaning(ActivityHub hub, String text) throws Exception {
        FragmentSearch search = open(hub);
        ((EditText) search.getView().findViewById(R.id.txtword)).setText(text);
        RecyclerView results = search.getView().findViewById(R.id.rvSearchResults);
        // the rows of the word typed, not those of a word typed before on this screen
        LocalService.await(() -> {
            List<?> rows = ((SearchWordAdapterBase) results.getAdapter()).getData();
            // A row counts only when it is an EntryItem whose trimPrefix starts with the text,
            // e.g. typing "app" accepts "apple" but not a "house" row left from before.
            return !rows.isEmpty() && rows.get(0) instanceof EntryItem && ((EntryItem) rows.get(0)).entry.trimPrefix.startsWith(text);
        });
        // Laid out at 1080×1920 so that the holder at position 0 exists to be clicked.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started activity without launching it, so it is built here from
        // the hub's intent.
        Intent meaning = Shadows.shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityWordMean.class, meaning).setup().get();
    }
}
