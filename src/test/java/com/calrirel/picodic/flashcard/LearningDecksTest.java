/*
 * Exercises the learning tab of the launcher under Robolectric. openLearningTab seeds the install,
 * switches the bottom navigation to learning, builds the tab's options menu into a MenuBuilder,
 * and lays out the window so the deck list has view holders. The hub and menu fields it sets are
 * read by later helpers and assertions, so each test calls it first. The first test writes an
 * installed deck, opens it, and walks the chapter tips, flashcards with a progress reset and the
 * chapter quiz, checking counts in the deck database. The other two tests check the language sheet
 * and a deck install that fails.
 */
package com.calrirel.picodic.flashcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.DownloadingDevice;
import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.R;
import com.calrirel.picodic.Tutorial;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.flashcard.entity.DeckInfo;
import com.calrirel.picodic.quiz.FragmentQuiz;
import com.calrirel.picodic.quiz.QuizView;
import com.calrirel.picodic.quiz.view.MultiChoiceImageQuizView;
import com.calrirel.picodic.quiz.view.ResultQuizView;
import com.calrirel.picodic.quiz.view.SmartMultiChoiceTextQuizView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.ArrangeQuiz;
import ir.tapsell.plus.MultiChoiceQuiz;
import ir.tapsell.plus.DeckDao;

/**
 * The learning tab's decks: a deck that is installed (behind the download, whose links only the
 * native security check's key decodes) opens its chapters, a chapter's flashcards and the chapter
 * quiz; a deck's install stops at the native security check, and the deck stays offered.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningDecksTest {

    /**
     * JUnit applies this public rule around each test method.
     */
    @Rule
    public LocalService service = new LocalService();

    /**
     * Set by openLearningTab; openDeck and the install test read the activities it starts.
     */
    private ActivityHub hub;
    /**
     * Holds the menu the tab builds into it, so the language test can reach the menu's action
     * view.
     */
    private MenuBuilder menu;

    private RecyclerView openLearningTab() throws Exception {
        FirstRun.install(200L << 20);
        hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        ((BottomNavigationView) hub.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_learning);
        // Idling lets the navigation commit the learning fragment before the fragment managers are
        // queried.
        ShadowLooper.idleMainLooper();
        Fragment host = hub.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The visible tab is the primary navigation fragment of the nav host's child manager, not
        // a fragment of the activity's own manager.
        Fragment tab = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // the tab's menu (its language button) lists the decks of the chosen language
        menu = new MenuBuilder(hub);
        // The tab's menu creation is called by hand into a standalone MenuBuilder, which gives the
        // test a menu whose action views it can click.
        tab.onCreateOptionsMenu(menu, hub.getMenuInflater());
        RecyclerView books = hub.findViewById(R.id.rvBooks);
        // Laying out the root window, not just the list, gives rvBooks real bounds and lets it
        // create its row holders.
        layout(books.getRootView());
        return books;
    }

    private static void layout(View root) {
        // Exact 1080 × 1920 specs force that size whatever the views ask for, so positions stay
        // the same across runs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void idle() {
        // This advances the main looper's clock by two seconds and runs every task that becomes
        // due, including delayed posts and short animations.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static void click(RecyclerView list, int position) {
        // The list is laid out again because earlier clicks may have changed its content, and a
        // stale list may have no holder at the wanted position.
        layout(list.getRootView());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * A depth-first search that returns the first view of the given type, which may be the root
     * itself, or null if the tree has none.
     */
    private static <T> T find(View view, Class<T> kind) {
        if (kind.isInstance(view)) return kind.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the question on the screen as a user does, rightly or wrongly. */
    private static void answer(QuizView<?> view, boolean rightly) {
        // In the text branch, a wrong answer takes the next option after the correct one, wrapping
        // round: with four options and answer 3 it clicks option 0. The image branch wraps over
        // its four fixed buttons in the same way.
        layout(view.getRootView());
        if (view instanceof SmartMultiChoiceTextQuizView) {
            MultiChoiceQuiz q = (MultiChoiceQuiz) view.getQuiz();
            click(view.findViewById(R.id.rvAnswers), rightly ? q.answer : (q.answer + 1) % q.options.size());
        } else if (view instanceof MultiChoiceImageQuizView) {
            MultiChoiceQuiz q = (MultiChoiceQuiz) view.getQuiz();
            int[] cards = {R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3, R.id.btnAnswer4};
            view.findViewById(cards[rightly ? q.answer : (q.answer + 1) % 4]).performClick();
            idle();
        } else {
            ArrangeQuiz q = (ArrangeQuiz) view.getQuiz();
            ViewGroup options = view.findViewById(R.id.flowlayoutMain);
            // Each answer part is matched to the first enabled option with the same text. Skipping
            // disabled options lets a repeated word pick another chip when a chosen one has been
            // disabled.
            for (String part : q.answerParts) {
                for (int i = 0; i < options.getChildCount(); i++) {
                    TextView option = (TextView) options.getChildAt(i);
                    if (option.isEnabled() && part.contentEquals(option.getText())) {
                        option.performClick();
                        break;
                    }
                }
            }
            // The check button is pressed only after all parts are placed, so the whole
            // arrangement is graded at once.
            view.findViewById(R.id.btnCheck).performClick();
            idle();
        }
    }

    /** Taps the part of a view that takes clicks (a timeline step's card). */
    private static boolean tap(View view) {
        // The tap goes to the first view, depth-first, that has a click listener, and returns
        // performClick's result. It returns false when no view in the tree takes clicks.
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private ActivityReviewFlashCards openDeck(RecyclerView books) {
        click(books, 0);
        // Robolectric only records the started activity, so the deck screen is built separately
        // from the recorded intent.
        Intent open = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityReviewFlashCards.class.getName(), open.getComponent().getClassName());
        ActivityReviewFlashCards deck = Robolectric.buildActivity(ActivityReviewFlashCards.class, open).setup().get();
        idle();
        return deck;
    }

    private static <T extends Fragment> T shown(ActivityReviewFlashCards activity, Class<T> kind) {
        // Only the activity's top-level fragment manager is searched. A fragment nested in another
        // fragment's child manager is never found and raises an AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && f.isVisible()) return kind.cast(f);
        }
        throw new AssertionError(kind.getSimpleName() + " not shown");
    }

    /** The user has seen the first-visit tips of a chapter's screen (they hold back taps). */
    private static void seenTips() {
        // The first-visit state of FragmentManageChapter is marked with argument 2 before the deck
        // opens, so its tips do not block the timeline taps.
        AppDbUtils.markActivityShown(RuntimeEnvironment.getApplication(), FragmentManageChapter.class, 2);
    }

    private static int learned(int deckId) {
        SQLiteDatabase db = DeckDao.openHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // The deck id is bound as a string query argument; the count covers only rows whose
        // learned column is 1.
        Cursor c = db.rawQuery("select count(*) from tblwordextras where deckid=? and learned=1", new String[]{String.valueOf(deckId)});
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void installedDeckRunsChapterFlashcardsAndQuizToResult() throws Exception {
        RecyclerView books = openLearningTab();
        // The deck is written after the tab is built but before the first row is clicked, so the
        // click opens the deck instead of offering an install.
        Deck deck = InstalledDeck.write((PicodicApp) RuntimeEnvironment.getApplication(), 1);
        seenTips();
        ActivityReviewFlashCards activity = openDeck(books);

        // the deck, as an intent carries it to another screen, keeps its info
        Parcel parcel = Parcel.obtain();
        DeckInfo info = deck.getInfo(activity);
        deck.writeToParcel(parcel, 0);
        // The read position must be rewound to zero after writing, or createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0);
        Deck carried = Deck.CREATOR.createFromParcel(parcel);
        assertEquals(info.formatVersion, carried.getInfo(activity).formatVersion);
        assertEquals(info.hasPos, carried.getInfo(activity).hasPos);
        // The info obtained from the unparcelled deck must point back to that same new deck
        // object, not to the original.
        assertSame(carried, carried.getInfo(activity).deck);

        // the chapter list's first-visit tips, tapped through, give its taps back
        FragmentChapters chapters = shown(activity, FragmentChapters.class);
        assertNotNull(Tutorial.prompt(activity));
        // While the prompt is showing, the chapter list's taps are held back, so the tips must be
        // tapped through before a chapter is clicked.
        Tutorial.tapThrough(activity);
        // The last chapter in the adapter is clicked.
        click(chapters.rvChapters, chapters.rvChapters.getAdapter().getItemCount() - 1);
        FragmentManageChapter chapter = shown(activity, FragmentManageChapter.class);

        // flashcards: a tap flips the card; "easy" on every card learns the chapter, and
        // the end dialog's "again" (ResetProgressClickListener) clears what was learned
        tap(chapter.tl_flashcard);
        idle();
        FragmentFlashCard cards = shown(activity, FragmentFlashCard.class);
        cards.parent_flip.performClick();
        idle();
        // One "easy" is pressed per word in the deck, and the end dialog read below appears after
        // the last one.
        for (int i = 0; i < InstalledDeck.WORDS.length; i++) {
            cards.getView().findViewById(R.id.btnEasy).performClick();
            idle();
        }
        assertEquals(InstalledDeck.WORDS.length, learned(deck.Id));
        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After "again" the learned count drops from InstalledDeck.WORDS.length to 0.
        assertEquals(0, learned(deck.Id));
        // Popping the flashcard fragment returns to the chapter screen, whose timeline is tapped
        // next.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();

        // the chapter quiz: the first question answered right, the second wrong, the rest right
        tap(chapter.tl_finalexam);
        idle();
        FragmentQuiz quiz = shown(activity, FragmentQuiz.class);
        // The question count is read before answering, so the loop runs once for each question the
        // quiz started with.
        int questions = quiz.quizList.size();
        for (int q = 0; q < questions; q++) {
            // Only index 1 is answered wrongly, so five questions should give four correct
            // answers.
            answer(quiz.currentQuizView, q != 1);
            // the graded sheet's "continue" goes on to the next question
            quiz.view_graded.findViewById(R.id.btnContinue).performClick();
            idle();
        }
        ResultQuizView result = find(quiz.getView(), ResultQuizView.class);
        assertNotNull(result);
        assertEquals(questions - 1, quiz.getCorrectCount());
        // the chapter's exam score (exam type 9999) is what the chapter list's progress reads
        SQLiteDatabase db = DeckDao.openHelper(activity).getReadableDatabase();
        Cursor c = db.rawQuery("select totalcount, answercount from tblexamresults where deckid=? and examtype=9999", new String[]{String.valueOf(deck.Id)});
        // moveToLast reads the newest matching row if the deck has several exam results of type
        // 9999.
        assertTrue(c.moveToLast());
        assertEquals(questions, c.getInt(0));
        assertEquals(questions - 1, c.getInt(1));
        c.close();
    }

    @Test
    public void languageButtonOpensTheLanguageSheet() throws Exception {
        openLearningTab();
        View sheet = hub.findViewById(R.id.bottom_sheet_languages);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(sheet).getState());
        menu.findItem(R.id.btnLanguage).getActionView().findViewById(R.id.btnSelectLanguage).performClick();
        idle();
        // The sheet is reported expanded only after idle lets the behavior settle from its hidden
        // state.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
    }

    @Test
    public void deckInstallStopsAtTheSecurityCheckAndTheDeckStaysOffered() throws Exception {
        RecyclerView books = openLearningTab();
        DownloadingDevice.prepare();
        // Because the deck is not installed, the click shows the install prompt instead of
        // starting an activity.
        click(books, 0);
        // the install prompt; its confirmation asks the service for the deck, whose link opens
        // only with the key of the native security check, which refuses here: the download of
        // what it gives fails
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Forty rounds of 50 ms sleep with a two-second idle each give the background download
        // real time to fail and the looper time to run what it posts back.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            idle();
        }
        Deck deck = DeckDao.getDeck(1);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        // The error toast's text is the fixed Persian prefix followed by the deck title read from
        // DeckDao.
        assertEquals("خطا در دانلود " + deck.Title, toast.getText().toString());
        assertFalse(deck.isFileExists());
        // The failure leaves neither a file on disk nor a record of the deck in the database.
        assertFalse(DeckDao.deckExists(hub, deck));
        // tapped again, the deck is offered for install again rather than opened
        click(books, 0);
        // Comparing against the first prompt proves a new install dialog was shown, rather than
        // the old one still being on screen.
        assertTrue(ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, Shadows.shadowOf(hub).getNextStartedActivity());
    }
}
