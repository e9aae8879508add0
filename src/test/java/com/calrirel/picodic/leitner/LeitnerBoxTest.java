/*
 * Exercises the Leitner tab of ActivityHub on the data left by the first-run install, driving each
 * screen it opens as a separate Robolectric activity built from the intent the previous screen
 * started. Time is simulated, not waited for: minutesPass moves every card's NextLearnDate back,
 * and putInBox sets box numbers directly, both through SQL on tblleitner. Card counts are read
 * through boxes, which reloads the tab and reads the labels of the Leitner bar, so every assertion
 * sees the database as it stands after the preceding step. The reminder test adds Robolectric's
 * alarm and notification shadows to follow the alarm from settings to the notification it posts.
 */
package com.calrirel.picodic.leitner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.R;
import com.calrirel.picodic.SearchTab;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.utils.CardListOptions;
import com.calrirel.picodic.leitner.view.LeitnerBarView;
import com.calrirel.picodic.leitner.view.LeitnerResultView;
import com.calrirel.picodic.leitner.view.calendar.MaterialCalendarGridView;
import com.calrirel.picodic.v2.FragmentLeitner;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.timepicker.MaterialTimePicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.TimeUtil;

/**
 * The Leitner box as the Leitner tab of the launcher reaches it, on the data of the first-run
 * installation: cards added from a word's meaning and from the card editor, their review, the
 * boxes, the statistics and the daily reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class LeitnerBoxTest {

    /**
     * A new rule object is created for each test method, as JUnit makes a fresh instance of the
     * class per test.
     */
    @Rule
    public LocalService service = new LocalService();

    /**
     * Set by openLauncher; every helper that starts or receives activities goes through it.
     */
    private ActivityHub hub;

    private void openLauncher() throws Exception {
        // 200 MiB of free space lets the first-run install finish, so the tests start from
        // installed data.
        FirstRun.install(200L << 20);
        hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
    }

    private FragmentLeitner openLeitnerTab() {
        ((BottomNavigationView) hub.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_leitner);
        ShadowLooper.idleMainLooper();
        // The primary navigation fragment of the nav host is the selected tab; the cast fails if
        // another tab is shown.
        return (FragmentLeitner) currentTab();
    }

    private Fragment currentTab() {
        Fragment host = hub.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the card editor from the tab's add button and saves the given word/meaning pairs. */
    private void addCards(FragmentLeitner tab, String... wordsAndMeanings) throws InterruptedException {
        tab.btnAdd.performClick();
        Intent add = Shadows.shadowOf(hub).getNextStartedActivity();
        // Each started activity is built by hand from its recorded intent, because Robolectric
        // only records the start.
        ActivityEditCard editor = Robolectric.buildActivity(ActivityEditCard.class, add).setup().get();
        // the editor opens on the front of the card
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lytFront).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.lytBack).getVisibility());
        for (int i = 0; i < wordsAndMeanings.length; i += 2) {
            // a card typed in the editor is known by the second it was saved in
            Thread.sleep(1000);
            editor.richEditorWord.setHtml(wordsAndMeanings[i]);
            editor.richEditorTranslate.setHtml(wordsAndMeanings[i + 1]);
            // With four arguments, i = 0 gives 2 >= 4, false, so "save and add"; i = 2 gives 4 >=
            // 4, true, so the final save, which closes the editor.
            boolean last = i + 2 >= wordsAndMeanings.length;
            // "save and add" keeps the editor open for the next card
            editor.findViewById(last ? R.id.btnSave : R.id.btnSaveAdd).performClick();
        }
        assertTrue(editor.isFinishing());
        // Hands the editor's result back to the hub, then idles so work posted in response runs
        // before the counts are read.
        Shadows.shadowOf(hub).receiveResult(add, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    /** Adds the first result of a search on the home tab from its meaning screen. */
    private void addFromMeaning(String text) throws Exception {
        ActivityWordMean meaning = SearchTab.firstMeaning(hub, text);
        meaning.findViewById(R.id.btnLeitner).performClick();
        // The meaning screen's Leitner button starts the card editor; the test saves what the
        // editor opens with, typing nothing.
        ActivityEditCard editor = Robolectric.buildActivity(ActivityEditCard.class, Shadows.shadowOf(meaning).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.btnSave).performClick();
        assertTrue(editor.isFinishing());
    }

    /** The clock of the cards: every review date moves back by the given minutes. */
    private static void minutesPass(int minutes) throws ParseException {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), 1).getWritableDatabase();
        List<Object[]> dates = new ArrayList<>();
        // Rows are first collected into a list so the cursor is closed before any update runs;
        // cards with no review date are left alone.
        try (Cursor cursor = db.rawQuery("select id,NextLearnDate from tblleitner where NextLearnDate is not null", null)) {
            while (cursor.moveToNext())
                dates.add(new Object[]{cursor.getInt(0), cursor.getString(1)});
        }
        for (Object[] row : dates) {
            // 60_000L is a long, so the product is computed in long: a year is 525,600 minutes, or
            // 31,536,000,000 ms, which would overflow an int.
            long time = TimeUtil.timestampFormat.parse((String) row[1]).getTime() - minutes * 60_000L;
            ContentValues values = new ContentValues();
            // Written back in the same format it was parsed with, so later reads and minutesPass
            // calls can parse it again.
            values.put("NextLearnDate", TimeUtil.timestampFormat.format(new Date(time)));
            db.update("tblleitner", values, "id=?", new String[]{String.valueOf(row[0])});
        }
        db.close();
    }

    /** Puts the card of a word in a box (as reviews on earlier days would have). */
    private static void putInBox(String word, int box) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), 1).getWritableDatabase();
        // Moves every active card whose base row has this word; one word can move several cards if
        // more than one matches.
        db.execSQL("update tblleitner set BoxNumber=? where isActive=1 and sequenceId in"
                + " (select sequenceId from tblbase where contentText=?)", new Object[]{box, word});
        db.close();
    }

    /** Opens the review of due cards from the tab, once the speech engine has started. */
    private ActivityLeitner openReview(FragmentLeitner tab) {
        // Reloads the tab first, so the review button's enabled state reflects the current review
        // dates.
        tab.loadData();
        View btnReview = tab.getView().findViewById(R.id.btnReview);
        assertTrue(btnReview.isEnabled());
        btnReview.performClick();
        Intent review = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityLeitner.class.getName(), review.getComponent().getClassName());
        ActivityLeitner screen = Robolectric.buildActivity(ActivityLeitner.class, review).setup().get();
        // Robolectric's TextToSpeech shadow only stores the init listener; the test calls it with
        // SUCCESS to report the engine as started before any card is answered.
        Shadows.shadowOf(screen.ttsEngine.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Answers the card on the screen with one of its buttons; gives the card's word. */
    private static String answer(ActivityLeitner review, int button) {
        // The word is read before answering, since answering moves currentPosition on to the next
        // card.
        String word = review.dataList.get(review.currentPosition).contentText;
        // Tapping the card first turns it over so its answer buttons can be used.
        review.currentCard.performClick();
        review.currentCard.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return word;
    }

    /**
     * Card counts of the tab's boxes 1 to 5 and of the learned cards, read again as the tab does
     * when a screen that it opened returns.
     */
    private static String boxes(FragmentLeitner tab) {
        tab.loadData();
        LeitnerBarView bar = tab.getView().findViewById(R.id.leitnerBar);
        StringBuilder counts = new StringBuilder();
        // Indices 0 to 4 are boxes 1 to 5 and index 8 is the learned count; indices 5 to 7 are not
        // read.
        for (int i : new int[]{0, 1, 2, 3, 4, 8})
            counts.append(bar.levelTexts[i].getText()).append(' ');
        // trim drops the last space, giving strings such as "3 0 0 0 0 0".
        return counts.toString().trim();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void addedWordsAreReviewedIntoTheirBoxesAndCounted() throws Exception {
        openLauncher();
        addFromMeaning("hel");
        FragmentLeitner tab = openLeitnerTab();
        addCards(tab, "apple", "سیب", "book", "کتاب");
        // Three cards in box 1: the one from the meaning screen plus the two typed in the editor.
        assertEquals("3 0 0 0 0 0", boxes(tab));
        // new cards wait ten minutes in the first box
        assertFalse(tab.getView().findViewById(R.id.btnReview).isEnabled());

        // Eleven minutes is past the ten-minute wait, so all three cards are due.
        minutesPass(11);
        ActivityLeitner review = openReview(tab);
        assertEquals(3, review.dataList.size());
        String right = answer(review, R.id.btnEasy);
        answer(review, R.id.btnForgot);
        answer(review, R.id.btnVeryEasy);
        // the review ends with its result: two right, one wrong
        LeitnerResultView result = (LeitnerResultView) ((ViewGroup) review.findViewById(R.id.lytFinished)).getChildAt(1);
        assertEquals("2 پاسخ صحیح", text(result, R.id.txtCorrectCount));
        assertEquals("1 پاسخ غلط", text(result, R.id.txtWrongCount));
        // The percentage is set only after a further second of looper time; 2 of 3 is 66.67, and
        // it shows as "66%".
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("66%", text(result, R.id.txtProgress));

        // one card in each of the first three boxes; box 2 lists the one answered right
        assertEquals("1 1 1 0 0 0", boxes(tab));
        ((LeitnerBarView) tab.getView().findViewById(R.id.leitnerBar)).levelTexts[1].performClick();
        ActivityCardList list = Robolectric.buildActivity(ActivityCardList.class, Shadows.shadowOf(hub).getNextStartedActivity()).setup().get();
        assertEquals(1, list.cardAdapter.getData().size());
        assertEquals(right, list.cardAdapter.getData().get(0).contentText);

        // the statistics from the tab's menu: the day's figures
        Menu menu = new MenuBuilder(hub);
        tab.onCreateOptionsMenu(menu, hub.getMenuInflater());
        tab.onOptionsItemSelected(menu.findItem(R.id.btnLeitnerStat));
        ActivityLeitnerStat stats = Robolectric.buildActivity(ActivityLeitnerStat.class, Shadows.shadowOf(hub).getNextStartedActivity()).setup().get();
        View general = stats.findViewById(R.id.statContainer);
        assertEquals("3", text(general, R.id.txt_stat_addedcards_today));
        assertEquals("3", text(general, R.id.txt_stat_reviewedcards_today));
        assertEquals("2", text(general, R.id.txt_stat_correctcards_today));
        assertEquals("1", text(general, R.id.txt_stat_wrongcards_today));

        // the coming days: the wrong card again today, the others in two and in four days;
        // today's cell opens its card in a free review
        int[] due = stats.scheduleView.monthCardItems;
        assertEquals("1 0 1 0 1 0", due[0] + " " + due[1] + " " + due[2] + " " + due[3] + " " + due[4] + " " + due[5]);
        MaterialCalendarGridView calendar = stats.scheduleView.calendarGrid;
        // The index of today's weekday is used as today's cell position in the grid, and the click
        // goes to that cell.
        int today = calendar.getAdapter().month.getWeekdayIndex();
        calendar.performItemClick(calendar.getChildAt(today), today, today);
        // The free review receives its cards as ids inside a CardListOptions extra named
        // "options".
        CardListOptions dayCards = Shadows.shadowOf(stats).getNextStartedActivity().getParcelableExtra("options");
        assertEquals(1, dayCards.cardIds.length);

        // the cards added per day and the answers per day, in their charts
        stats.tabs.getTabAt(1).select();
        // Both chart tabs reuse the chart1 id: tab 1 shows one point, the three cards added today.
        List<Entry> points = ((LineChart) stats.findViewById(R.id.chart1)).getData().getDataSets().get(0).getValues();
        assertEquals(1, points.size());
        assertEquals(3f, points.get(0).getY(), 0f);
        stats.tabs.getTabAt(2).select();
        List<BarEntry> bars = ((BarChart) stats.findViewById(R.id.chart1)).getData().getDataSets().get(0).getValues();
        assertEquals(1, bars.size());
        // The day's stacked bar holds right answers in d[0] (2) and wrong ones in d[1] (1).
        assertEquals(2f, bars.get(0).d[0], 0f);
        assertEquals(1f, bars.get(0).d[1], 0f);
    }

    @Test
    public void rightAnswerMovesACardUpOneBoxAndAWrongOneBackToTheFirst() throws Exception {
        openLauncher();
        FragmentLeitner tab = openLeitnerTab();
        addCards(tab, "apple", "سیب", "book", "کتاب", "pen", "قلم");
        putInBox("apple", 3);
        putInBox("book", 3);
        putInBox("pen", 5);
        // Ten days is 14,400 minutes, enough to make cards in boxes 3 and 5 due.
        minutesPass(10 * 24 * 60);
        // Apple and book in box 3 and pen in box 5 give "0 0 2 0 1 0".
        assertEquals("0 0 2 0 1 0", boxes(tab));

        ActivityLeitner review = openReview(tab);
        assertEquals(3, review.dataList.size());
        for (int i = 0; i < 3; i++) {
            String word = review.dataList.get(review.currentPosition).contentText;
            // Only book is answered wrongly, whatever order the review asks them in.
            answer(review, word.equals("book") ? R.id.btnForgot : R.id.btnEasy);
        }
        // apple 3 -> 4, book 3 -> 1, pen out of the last box into the learned cards
        assertEquals("1 0 0 1 0 1", boxes(tab));
        // a learned card is not asked again, however long it waits
        minutesPass(365 * 24 * 60);
        ActivityLeitner next = openReview(tab);
        assertEquals(2, next.dataList.size());
        for (LeitnerRecord card : next.dataList)
            assertFalse(card.contentText.equals("pen"));
    }

    @Test
    public void aCardNotYetDueIsNotAsked() throws Exception {
        openLauncher();
        FragmentLeitner tab = openLeitnerTab();
        addCards(tab, "apple", "سیب");
        minutesPass(11);
        // Book is added after the clock moves, so its ten minutes have not yet passed and only
        // apple is due.
        addCards(tab, "book", "کتاب");

        ActivityLeitner review = openReview(tab);
        assertEquals(1, review.dataList.size());
        assertEquals("apple", answer(review, R.id.btnEasy));
        tab.loadData();
        // Nothing is due now, so the review button is disabled.
        assertFalse(tab.getView().findViewById(R.id.btnReview).isEnabled());

        // ten minutes on, the new card is due; the answered one waits two days in box 2
        minutesPass(11);
        review = openReview(tab);
        assertEquals(1, review.dataList.size());
        assertEquals("book", answer(review, R.id.btnEasy));
    }

    @Test
    public void reminderAtItsSetTimeTellsHowManyCardsAreDue() throws Exception {
        openLauncher();
        FragmentLeitner tab = openLeitnerTab();
        addCards(tab, "apple", "سیب");
        minutesPass(11);

        // the settings from the tab's menu: the reminder on, at 21:30
        Menu menu = new MenuBuilder(hub);
        tab.onCreateOptionsMenu(menu, hub.getMenuInflater());
        tab.onOptionsItemSelected(menu.findItem(R.id.btnLeitnerSetting));
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class, Shadows.shadowOf(hub).getNextStartedActivity()).setup().get();
        FragmentSetting fragment = (FragmentSetting) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        // Exact alarms are allowed before the reminder is switched on.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Turning the reminder on makes the time preference visible.
        fragment.findPreference("leitner_reminder").performClick();
        Preference time = fragment.findPreference("leitner_reminder_time");
        assertTrue(time.isVisible());
        time.performClick();
        ShadowLooper.idleMainLooper();
        // The time picker is found by the tag the settings fragment shows it under.
        MaterialTimePicker picker = (MaterialTimePicker) fragment.getParentFragmentManager().findFragmentByTag("fragment_tag");
        picker.setHour(21);
        picker.setMinute(30);
        // The OK button id comes from the Material components library.
        picker.getView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("21:30", time.getSummary().toString());

        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The alarm must lie in the future and no more than one day ahead.
        assertTrue(wait > 0 && wait <= 24 * 60 * 60_000L);

        // at that time the reminder says how many cards are due, and is set again
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // The reminder is looked up by its fixed notification id, 712217.
        Notification reminder = notifications.getNotification(712217);
        assertNotNull(reminder);
        assertEquals("۱ کارت آماده مرور است", reminder.extras.getString(Notification.EXTRA_TITLE));
        // After firing, exactly one alarm remains: the one for the next day at the same time.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm tomorrow = alarms.peekNextScheduledAlarm();
        at.setTimeInMillis(tomorrow.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // with no card due, the next day's reminder stays silent
        answer(openReview(tab), R.id.btnEasy);
        alarms.fireAlarm(tomorrow);
        ShadowLooper.idleMainLooper();
        assertNull(notifications.getNotification(712217));
    }

    /** Opens the row menu of a listed card and chooses one of its items. */
    private static void chooseFromMenu(ActivityCardList list, int row, int item) {
        RecyclerView rows = list.findViewById(R.id.rvList);
        rows.requestLayout();
        // measure(0, 0) passes UNSPECIFIED for both sides; the layout that follows at 1080x1920
        // binds the rows' view holders.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Adapter positions count the header rows first, so the header count is added to the row
        // index.
        rows.findViewHolderForAdapterPosition(list.cardAdapter.getHeaderLayoutCount() + row).itemView.findViewById(R.id.btnMenu).performClick();
        // The row menu opens as a popup window whose content is a ListView of menu items.
        ListView items = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item)
                items.performItemClick(null, i, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCardListEditsAndDeletesCardsAndQuizzesTheRest() throws Exception {
        openLauncher();
        FragmentLeitner tab = openLeitnerTab();
        addCards(tab, "apple", "سیب", "book", "کتاب", "tree", "درخت");
        ((LeitnerBarView) tab.getView().findViewById(R.id.leitnerBar)).levelTexts[0].performClick();
        ActivityCardList list = Robolectric.buildActivity(ActivityCardList.class, Shadows.shadowOf(hub).getNextStartedActivity()).setup().get();
        assertEquals(3, list.cardAdapter.getData().size());

        // the edited meaning is saved and shown in its row
        chooseFromMenu(list, 0, R.id.action_edit);
        // The editor is started for a result, so the intent is kept to return that result later.
        Intent edit = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        ActivityEditCard editor = Robolectric.buildActivity(ActivityEditCard.class, edit).setup().get();
        editor.richEditorTranslate.setHtml("معنی تازه");
        editor.findViewById(R.id.btnSave).performClick();
        // The editor's own result intent is handed back to the list, which then updates row 0.
        Shadows.shadowOf(list).receiveResult(edit, Activity.RESULT_OK, Shadows.shadowOf(editor).getResultIntent());
        assertEquals("معنی تازه", list.cardAdapter.getData().get(0).text);

        // a card deleted after the notice leaves the list and the box
        String deleted = list.cardAdapter.getData().get(1).contentText;
        chooseFromMenu(list, 1, R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.cardAdapter.getData().size());
        for (LeitnerRecord card : list.cardAdapter.getData())
            assertNotEquals(deleted, card.contentText);
        // Deleting the card also removes it from box 1, which drops from 3 to 2.
        assertEquals("2 0 0 0 0 0", boxes(tab));

        // the quiz of the list asks its two cards, the edited one with its new meaning
        list.findViewById(R.id.btnQuiz).performClick();
        ShadowLooper.idleMainLooper();
        // The quiz options appear in a fragment tagged "quiz".
        View sheet = list.getSupportFragmentManager().findFragmentByTag("quiz").getView();
        sheet.findViewById(R.id.btnQuizWordMean).performClick();
        sheet.findViewById(R.id.btnStart).performClick();
        ActivityQuiz quiz = Robolectric.buildActivity(ActivityQuiz.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        View question = quiz.getSupportFragmentManager().getFragments().get(0).getView();
        // The counter shows the first of the two remaining cards.
        assertEquals("1/2", text(question, R.id.txtCounter));
        String asked = text(question, R.id.txtQuestion);
        // The order of questions is not fixed, so either listed word may come first.
        assertTrue(asked.equals(list.cardAdapter.getData().get(0).contentText) || asked.equals(list.cardAdapter.getData().get(1).contentText));
    }
}
