/*
 * Exercises word search on the search tab under Robolectric. Each test installs the first-run
 * data, opens the hub and its search tab, and types through type(), which waits a fixed time for
 * the tab's delayed suggestions to reach the list. The tests follow a result into its meaning
 * screen and the search history, check the empty view and a blank query, leave the tab while a
 * suggestion is due, and narrow the search with the dictionary filter. marked() lays a list out
 * and reads its first card's checked state, and the translate history test uses it too.
 */
package com.calrirel.picodic.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.ActivitySearchHistory;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.BottomSheetDictionaryFilter;
import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.R;
import com.calrirel.picodic.SearchTab;
import com.calrirel.picodic.SearchHistoryAdapter;
import com.calrirel.picodic.Tutorial;
import com.calrirel.picodic.adapter.SearchWordAdapterBase;
import com.google.android.material.card.MaterialCardView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.WordHistoryItem;

/**
 * Word search on the launcher's search tab, on the data that the first-run installation leaves
 * (the launcher's signature check refuses this unsigned build, so the installation that it would
 * start is run first).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentSearchTest {

    @Rule
    public LocalService service = new LocalService();

    private FragmentSearch searchTab;
    private ActivityHub hub;

    /**
     * Sets hub and searchTab; every test calls it first, because type() and the started-activity
     * checks need both.
     */
    private void openSearchTab() throws Exception {
        FirstRun.install(200L << 20);
        hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        searchTab = SearchTab.open(hub);
    }

    private RecyclerView type(String text) throws Exception {
        EditText box = searchTab.getView().findViewById(R.id.txtword);
        box.setText(text);
        RecyclerView results = searchTab.getView().findViewById(R.id.rvSearchResults);
        // The main looper runs 100 times with 50 ms sleeps, about five seconds, so timers on other
        // threads can post the search and its rows can land; the wait is fixed time, not a
        // condition.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return results;
    }

    @Test
    public void typedWordOpensItsMeaning() throws Exception {
        openSearchTab();
        RecyclerView results = type("hel");
        assertTrue(results.getAdapter().getItemCount() > 0);

        // RecyclerView binds no rows until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition gives null.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row click starts the meaning screen from the hub, and that intent is then used to
        // build the screen.
        Intent meaning = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityWordMean.class.getName(), meaning.getComponent().getClassName());

        ActivityWordMean screen = Robolectric.buildActivity(ActivityWordMean.class, meaning).setup().get();
        assertEquals("hello", screen.getTitle().toString());
        // The meaning goes into the web view as data with a base URL, so the last such load must
        // hold the Persian meaning.
        assertTrue(Shadows.shadowOf((android.webkit.WebView) screen.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("سلام"));

        // the search history lists the word, and clearing it empties the list
        ActivitySearchHistory history = Robolectric.buildActivity(ActivitySearchHistory.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.rvHistory);
        // The one word looked up is the only history row.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("hello", ((WordHistoryItem) ((SearchHistoryAdapter) rows.getAdapter()).getItem(0)).word);

        // a long press during the first visit's tutorial starts no selection; after it, deleting
        // with the row unselected again says that nothing is selected
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(Tutorial.prompt(history));
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        row.performLongClick();
        // While the prompt is up, a long press starts no action mode.
        assertNull(history.historyAdapter.actionMode);
        Tutorial.tapThrough(history);
        row.performLongClick();
        // After the tutorial, the long press selects the row and its card shows the mark.
        assertTrue(marked(rows));
        // marked() laid the list out again, so the row's view is looked up afresh before the click
        // that unselects it.
        row = rows.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        // Delete with nothing selected only shows the no_selected toast and keeps the row.
        history.historyAdapter.actionMode.getCustomView().findViewById(R.id.btnDelete).performClick();
        assertEquals(history.getString(R.string.no_selected),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertEquals(1, rows.getAdapter().getItemCount());
        // The action mode is ended before the menu's clear, which asks first; the positive button
        // confirms it.
        history.historyAdapter.actionMode.finish();
        Shadows.shadowOf(history).clickMenuItem(R.id.action_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((SearchHistoryAdapter) rows.getAdapter()).getData().size());
        // Both the adapter and the stored history must be empty afterwards.
        assertEquals(0, ServiceInitializer.getWordHistoryCount(history));
    }

    /** Whether the first row, laid out again, shows the selection's mark on its card. */
    static boolean marked(RecyclerView rows) {
        // Laying out again rebinds the first row, so its card reflects the current selection.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return ((MaterialCardView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardv)).isChecked();
    }

    @Test
    public void unknownWordShowsTheEmptyViewAndAnEmptyQueryClearsTheResults() throws Exception {
        openSearchTab();
        // A string with no matches gives an empty list and shows the offline empty view.
        RecyclerView results = type("qqzzx");
        assertEquals(0, ((SearchWordAdapterBase) results.getAdapter()).getData().size());
        assertEquals(View.VISIBLE, searchTab.getView().findViewById(R.id.lytEmptyOffline).getVisibility());

        // A matching query hides the empty view again, and a blank query then empties the list.
        type("hel");
        assertEquals(View.GONE, searchTab.getView().findViewById(R.id.lytEmptyOffline).getVisibility());
        type("   ");
        assertEquals(0, ((SearchWordAdapterBase) results.getAdapter()).getData().size());
    }

    @Test
    public void leavingTheTabWhileTypingEndsInNoCrash() throws Exception {
        openSearchTab();
        ((EditText) searchTab.getView().findViewById(R.id.txtword)).setText("hel");
        // the typed text's suggestion is due (its timer has handed it to the main thread) when
        // the user leaves the tab, which is gone before the suggestion runs
        Thread.sleep(1000);
        // Back removes the tab, and executePendingTransactions applies that at once, so
        // getActivity() is null before the due suggestion runs.
        searchTab.getView().findViewById(R.id.btnBack).performClick();
        searchTab.getParentFragmentManager().executePendingTransactions();
        assertNull(searchTab.getActivity());
        // Running the main looper now delivers the suggestion to the detached tab; the test passes
        // if nothing throws.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dictionaryFilterLimitsTheSearchToTheCheckedDictionaries() throws Exception {
        openSearchTab();
        searchTab.getView().findViewById(R.id.btnFilter2).performClick();
        // One second lets the filter's bottom sheet show and attach under its tag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BottomSheetDictionaryFilter filter = (BottomSheetDictionaryFilter)
                searchTab.getChildFragmentManager().findFragmentByTag("FragmentDictionaryFilter");
        // Dictionary 1 must end up unchecked here, and the stored flag asserted below shows that
        // it did.
        filter.filterAdapter.selectedIds.remove(1);
        filter.getView().findViewById(R.id.btnOkFilter).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(DictionaryDao.getById(hub, 1).isActive());
        // With dictionary 1 off, the English prefix finds nothing, while the Persian prefix still
        // finds rows in another active dictionary.
        RecyclerView results = type("hel");
        assertEquals(0, ((SearchWordAdapterBase) results.getAdapter()).getData().size());
        type("کتا");
        assertTrue(((SearchWordAdapterBase) results.getAdapter()).getData().size() > 0);
    }
}
