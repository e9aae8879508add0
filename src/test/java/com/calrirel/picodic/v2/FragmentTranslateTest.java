/*
 * Exercises the launcher's translate tab. openTranslateTab() installs the first-run data, selects
 * the tab in the bottom navigation and returns the fragment that the nav host shows. translate()
 * types, presses translate and waits for the progress bar to go before reading the output. The
 * tests cover the swap, the translate history screen and a record coming back from it, deleting a
 * history row, a blank input, a stopped server, and text handed to the hub by other apps. History
 * rows are checked in the adapter and in a freshly built history screen, which reads what was
 * stored.
 */
package com.calrirel.picodic.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.ActivityTranslateHistory;
import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.R;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.translate.TranslateHistoryItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The translate tab of the launcher, against the stand-in of the web service (its translator
 * goes word by word through the word lists of the dictionaries that it serves).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentTranslateTest {

    @Rule
    public LocalService service = new LocalService();

    private ActivityHub hub;

    private FragmentTranslate openTranslateTab() throws Exception {
        FirstRun.install(200L << 20);
        hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        ((BottomNavigationView) hub.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_translate);
        // Picking the item only queues the navigation; idling the main looper runs it, and the tab
        // is then the nav host's primary navigation fragment, its current destination.
        ShadowLooper.idleMainLooper();
        Fragment host = hub.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (FragmentTranslate) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Types text, translates it and waits for the answer. */
    private String translate(FragmentTranslate tab, String text) throws Exception {
        tab.txtSearch.setText(text);
        tab.getView().findViewById(R.id.btnTranslate).performClick();
        View progress = tab.getView().findViewById(R.id.prgTranslate);
        // The wait ends once the progress bar is not visible; if a click never shows the bar, the
        // wait ends at once and the earlier output is read.
        LocalService.await(() -> progress.getVisibility() != View.VISIBLE);
        return ((TextView) tab.getView().findViewById(R.id.txtOutput)).getText().toString();
    }

    @Test
    public void sentenceIsTranslatedBothWaysAndKeptInTheHistory() throws Exception {
        FragmentTranslate tab = openTranslateTab();
        assertEquals("سلام آب", translate(tab, "hello water"));

        // the swap turns the detected source and the target round, with the translation as text
        tab.getView().findViewById(R.id.btnSwap).performClick();
        View progress = tab.getView().findViewById(R.id.prgTranslate);
        // The swap starts a new translation, so it waits on the progress bar just as translate()
        // does.
        LocalService.await(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals(Language.PERSIAN, tab.btnFromLang.getSelectedLanguage());
        assertEquals("hello water", ((TextView) tab.getView().findViewById(R.id.txtOutput)).getText().toString());

        // the history, newest first; a row chosen there comes back to the tab
        tab.getView().findViewById(R.id.btnHistory).performClick();
        // The history button starts the history screen from the hub, and that same intent is used
        // later to return its result.
        Intent intent = Shadows.shadowOf(hub).getNextStartedActivity();
        ActivityTranslateHistory history = Robolectric.buildActivity(ActivityTranslateHistory.class, intent).setup().get();
        RecyclerView rows = history.findViewById(R.id.rvHistory);
        // Two translations gave two rows; with the newest first, row 1 is the first one, "hello
        // water".
        assertEquals(2, rows.getAdapter().getItemCount());
        // Rows get view holders only after measure and layout.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking a row sets the history screen's result with the chosen record under "record".
        Intent chosen = Shadows.shadowOf(history).getResultIntent();
        assertEquals("hello water", ((TranslateHistoryItem) chosen.getSerializableExtra("record")).input);
        // Passing the result to the hub against the history's start intent fills the tab's input
        // and output from the record, with no wait before the checks.
        Shadows.shadowOf(hub).receiveResult(intent, Activity.RESULT_OK, chosen);
        assertEquals("hello water", tab.txtSearch.getText().toString());
        assertEquals("سلام آب", ((TextView) tab.getView().findViewById(R.id.txtOutput)).getText().toString());
    }

    @Test
    public void historyRowIsDeletedAfterTheQuestion() throws Exception {
        FragmentTranslate tab = openTranslateTab();
        // Two translations give two history rows, newest first.
        translate(tab, "hello");
        translate(tab, "book water");
        ActivityTranslateHistory history = Robolectric.buildActivity(ActivityTranslateHistory.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.rvHistory);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("book water", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtInput)).getText().toString());

        // A long press selects the row and opens the action mode, whose delete button asks before
        // removing.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertTrue(FragmentSearchTest.marked(rows));
        com.calrirel.picodic.TranslateHistoryAdapter adapter = (com.calrirel.picodic.TranslateHistoryAdapter) rows.getAdapter();
        adapter.actionMode.getCustomView().findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // One row is left in the adapter, and a new history screen, which loads the stored rows,
        // also shows one.
        assertEquals(1, adapter.getData().size());
        assertEquals(1, Robolectric.buildActivity(ActivityTranslateHistory.class).setup().get()
                .<RecyclerView>findViewById(R.id.rvHistory).getAdapter().getItemCount());
    }

    @Test
    public void emptyTextIsNotSentAndAFailedCallSaysSo() throws Exception {
        FragmentTranslate tab = openTranslateTab();
        // A blank input is not sent: the progress bar stays gone and no history row appears.
        tab.txtSearch.setText("   ");
        tab.getView().findViewById(R.id.btnTranslate).performClick();
        assertEquals(View.GONE, tab.getView().findViewById(R.id.prgTranslate).getVisibility());
        assertEquals(0, tab.historyAdapter.getData().size());

        // Stopping the rule's server makes the next call fail, and translate() still returns once
        // the progress bar goes.
        service.server.stop();
        translate(tab, "hello");
        // The failure shows the server_timeout toast and adds no history row.
        assertEquals(hub.getString(R.string.server_timeout),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertEquals(0, tab.historyAdapter.getData().size());
    }

    @Test
    public void textSharedOrSelectedInAnotherAppIsTranslated() throws Exception {
        FirstRun.install(200L << 20);
        // A share of plain text starts the hub with ACTION_SEND and the text in EXTRA_TEXT.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello water");
        assertEquals("سلام آب", translated(Robolectric.buildActivity(ActivityHub.class, send).setup().get()));
        // Text selected in another app arrives by ACTION_PROCESS_TEXT with EXTRA_PROCESS_TEXT.
        Intent selected = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "water");
        assertEquals("آب", translated(Robolectric.buildActivity(ActivityHub.class, selected).setup().get()));
    }

    /** The translate tab that the launcher opened, once its translation arrived. */
    private static String translated(ActivityHub launcher) throws Exception {
        // Idling lets the hub navigate to the translate tab that the intent asks for before the
        // nav host is read.
        ShadowLooper.idleMainLooper();
        Fragment host = launcher.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FragmentTranslate tab = (FragmentTranslate) host.getChildFragmentManager().getPrimaryNavigationFragment();
        TextView output = tab.getView().findViewById(R.id.txtOutput);
        // The output starts empty, so any text in it is the answer.
        LocalService.await(() -> output.getText().length() > 0);
        return output.getText().toString();
    }
}
