package com.calrirel.picodic;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.v2.FragmentSearch;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's search tab, as the user reaches it from the home tab's search box. */
public final class SearchTab {

    /** Taps the home tab's search box and gives the search tab that it opens. */
    public static FragmentSearch open(ActivityHub hub) {
        hub.findViewById(R.id.txtword).performClick();
        ShadowLooper.idleMainLooper();
        Fragment host = hub.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (FragmentSearch) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Types text on the search tab and opens the first result's meaning. */
    public static ActivityWordMean firstMeaning(ActivityHub hub, String text) throws Exception {
        FragmentSearch search = open(hub);
        ((EditText) search.getView().findViewById(R.id.txtword)).setText(text);
        RecyclerView results = search.getView().findViewById(R.id.rvSearchResults);
        LocalService.await(() -> results.getAdapter().getItemCount() > 0);
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent meaning = Shadows.shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityWordMean.class, meaning).setup().get();
    }
}
