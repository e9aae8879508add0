/*
 * Walks one vocabulary list from start to finish under Robolectric. A list is created on the
 * vocabulary screen opened from a home card, then two words are added by starting their meaning
 * screens directly and ticking the list in the vocabulary dialog. The screen is then built again
 * from the same intent, and the list's words are shown, sorted by recent history, reduced by a
 * delete through action mode, and reviewed. Each step idles the main looper so posted work is done
 * before the next check.
 */
package com.calrirel.picodic.vocabulary;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.HomeCards;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.VocabularyEntryRecord;
import com.calrirel.picodic.VocabularyItem;

/**
 * The home tab's vocabulary lists: a new list gets words from their meaning screens, shows them,
 * drops one, and is reviewed.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityVocabularyTest {

    /**
     * JUnit applies this public rule around each test method.
     */
    @Rule
    public LocalService service = new LocalService();

    private static RecyclerView laidOut(RecyclerView list) {
        // Measuring with (0, 0) uses unspecified specs, and the layout pass then gives the list
        // its bounds so that it creates view holders; the same list is returned for chaining.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The word's meaning screen, and its vocabulary button ticking the list called title. */
    private static void addFromMeaning(String word, int dictionary, String title) {
        // The entry is looked up by word in the dictionary with the given id and put in the intent
        // under "entry", which opens the meaning screen without going through search.
        DictionaryEntry entry = DictionaryEntryLoader.findEntry(RuntimeEnvironment.getApplication(),
                DictionaryDao.getById(RuntimeEnvironment.getApplication(), dictionary), word);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWordMean.class).putExtra("entry", entry);
        ActivityWordMean meaning = Robolectric.buildActivity(ActivityWordMean.class, intent).setup().get();
        meaning.findViewById(R.id.btnVocabulary).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView lists = dialog.findViewById(R.id.list);
        // Every row whose toString equals the title is ticked; if no row matches, nothing is
        // ticked before the dialog's yes button is pressed.
        for (int i = 0; i < lists.getCount(); i++) {
            if (title.equals(((VocabularyItem) lists.getItemAtPosition(i)).toString())) {
                lists.setItemChecked(i, true);
            }
        }
        dialog.findViewById(R.id.btnYes).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listGetsWordsFromTheirMeaningsDropsOneAndIsReviewed() throws Exception {
        FirstRun.install(200L << 20);
        // the user has seen the tutorials of the lists and of a list's words before
        AppDbUtils.markActivityShown(RuntimeEnvironment.getApplication(), FragmentVocabularyList.class, 0);
        AppDbUtils.markActivityShown(RuntimeEnvironment.getApplication(), FragmentVocabularyEntries.class, 2);
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        // The intent from HomeCards.open(hub, 5) is kept and used again later to rebuild the
        // vocabulary screen.
        Intent intent = HomeCards.open(hub, 5);
        ActivityVocabulary screen = Robolectric.buildActivity(ActivityVocabulary.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        FragmentVocabularyList lists = (FragmentVocabularyList) screen.getSupportFragmentManager().findFragmentById(R.id.list_container);

        // a new list
        lists.btnAdd.performClick();
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.txtInput)).setText("سفر");
        create.findViewById(R.id.btnYes).performClick();
        ShadowLooper.idleMainLooper();

        // Both words come from dictionary id 1, and "water" is added after "hello".
        addFromMeaning("hello", 1, "سفر");
        addFromMeaning("water", 1, "سفر");

        // the list shows both words; one is dropped after the question
        screen = Robolectric.buildActivity(ActivityVocabulary.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        lists = (FragmentVocabularyList) screen.getSupportFragmentManager().findFragmentById(R.id.list_container);
        RecyclerView rows = laidOut(lists.getView().findViewById(R.id.lstVocabulary));
        // If no row matches, travel stays at -1, no view holder is found, and the click below
        // fails.
        int travel = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // The adapter is cast to VocabularyListAdapter to reach getItem, and the last matching
            // row wins.
            if ("سفر".equals(((VocabularyItem) ((ir.tapsell.plus.VocabularyListAdapter) rows.getAdapter()).getItem(i)).toString())) {
                travel = i;
            }
        }
        rows.findViewHolderForAdapterPosition(travel).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Tapping a list puts its entries fragment into the same list_container, so the fragment
        // is looked up there again.
        FragmentVocabularyEntries entries = (FragmentVocabularyEntries) screen.getSupportFragmentManager().findFragmentById(R.id.list_container);
        assertEquals(2, entries.entriesAdapter.getData().size());
        // its menu's recent history puts the word added last first
        entries.onOptionsItemSelected(new RoboMenuItem(R.id.btnRecent_history));
        // Under recent history, "water", which was added second, comes first.
        assertEquals("water", ((VocabularyEntryRecord) entries.entriesAdapter.getData().get(0)).word);

        RecyclerView words = laidOut(entries.getView().findViewById(R.id.lstVocabulary));
        // A long click starts the adapter's action mode, whose custom view holds the delete
        // button. The delete then needs the confirmation dialog's positive button.
        words.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        entries.entriesAdapter.actionMode.getCustomView().findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, entries.entriesAdapter.getData().size());

        // its review
        entries.getView().findViewById(R.id.btnFreeReview).performClick();
        // Robolectric only records the review intent, so the review screen is built from it
        // separately.
        Intent review = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityVocabularyReview.class.getName(), review.getComponent().getClassName());
        ActivityVocabularyReview reviewScreen = Robolectric.buildActivity(ActivityVocabularyReview.class, review).setup().get();
        // The review screen must still be running after setup with the one word left in the list.
        assertEquals(false, reviewScreen.isFinishing());
    }
}
