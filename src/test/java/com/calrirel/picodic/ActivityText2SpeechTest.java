/*
 * Drives the text-to-speech screen and the word meaning's human-voice sheet under Robolectric,
 * with every network call going to the LocalService rule. Before each test, soundOn raises the
 * music stream and makes the shadow media player treat any source as a 1000 ms clip, so playback
 * can start and reach its end. openFromHome signs in a trial-week user on a fresh first-run
 * install, opens the hub, and follows the home card's intent into ActivityText2Speech. The tests
 * then click through the screen, wait on background work with LocalService.await, and read the
 * history adapter, the player's shadow state and the latest toast.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.translate.Language;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ir.tapsell.plus.LanguageDialectAdapter;
import ir.tapsell.plus.TtsHistoryItem;

/**
 * Voices fetched from the web service (its stand-in makes a short tone for each text): the
 * text-to-speech screen of the home tab, and the human voice of a word on its meaning screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityText2SpeechTest {

    /**
     * As a JUnit rule it is set up and torn down around every test; the second test stops its
     * server to make the request fail.
     */
    @Rule
    public LocalService service = new LocalService();

    @Before
    public void soundOn() {
        // the phone's sound is on, and its player plays the files it is given
        Context context = RuntimeEnvironment.getApplication();
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
        // MediaInfo(1000, 0) gives every data source a 1000 ms duration and no preparation delay,
        // which is why the first test moves the position to 1000 to reach the end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static String toast() {
        // Reads the message TextView inside the latest toast's view; with no toast shown yet
        // getLatestToast returns null and this throws, so callers must trigger a toast first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** The home tab's human-voice card opens the screen for a user in the trial week. */
    private ActivityText2Speech openFromHome() throws Exception {
        // FirstRun.install runs first as the argument, so the trial sign-in is recorded on an
        // already installed app.
        SignedIn.inTrialWeek(service, "09121234567", FirstRun.install(200L << 20));
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        // HomeCards.open gives the intent the hub's card would launch, so the activity is built
        // with the extras the card sets.
        Intent intent = HomeCards.open(hub, 2);
        return Robolectric.buildActivity(ActivityText2Speech.class, intent).setup().get();
    }

    @Test
    public void typedTextIsSpokenAndPlayedAgainFromTheHistory() throws Exception {
        ActivityText2Speech screen = openFromHome();
        // the language is picked from the screen's sheet, and the text spoken in it
        screen.btnSelectLanguage.performClick();
        // Advancing the main looper one second lets the sheet settle into its expanded state
        // before it is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, screen.bottomSheetLanguages.getState());
        LanguageDialectAdapter languages = (LanguageDialectAdapter) ((RecyclerView) screen.languagePicker.findViewById(R.id.rvLanguages)).getAdapter();
        // The click goes straight to the adapter's listener with a null view, at the position the
        // adapter records for German, so no row has to be laid out.
        languages.getOnItemClickListener().onItemClick(languages, null, languages.positions.get(Language.GERMAN));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, screen.bottomSheetLanguages.getState());
        assertEquals(Language.GERMAN.getDisplayNameWithDialect(), screen.btnSelectLanguage.getText().toString());

        screen.txtInput.setText("guten Morgen");
        screen.btnAction.performClick();
        // The request runs off the main thread; await polls until the history gains its first row.
        LocalService.await(() -> screen.historyAdapter.getItemCount() > 0);

        TtsHistoryItem item = screen.historyAdapter.getItem(0);
        assertEquals("guten Morgen", item.sampleText);
        assertEquals(Language.GERMAN, item.voice);
        MediaPlayer player = screen.audioPlayer.mediaPlayer;
        // The reply is played at once, so the screen's own player is already STARTED when the row
        // appears.
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(player).getState());
        assertEquals(10, screen.btnPlay.getState());

        // played to its end, then again from the history, from the file kept for it
        Shadows.shadowOf(player).setCurrentPosition(1000);
        // With the position set to the 1000 ms duration, running the looper two seconds lets the
        // shadow player complete.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView rows = screen.findViewById(R.id.rvHistory);
        // The list has no parent layout in the test, so it is measured and laid out by hand to
        // give its rows view holders.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(player).getState());
        // Replaying from the history adds no row; the count stays at one.
        assertEquals(1, screen.historyAdapter.getItemCount());
    }

    @Test
    public void emptyTextIsNotSentAndAFailedCallSaysSo() throws Exception {
        ActivityText2Speech screen = openFromHome();
        // Text of only spaces counts as nothing typed: the toast comes at once and no request is
        // sent.
        screen.txtInput.setText("  ");
        screen.btnAction.performClick();
        assertEquals(screen.getString(R.string.nothingTyped), toast());

        // With the server stopped the request fails; await waits until the action button stops
        // animating, which marks the call as finished.
        service.server.stop();
        screen.txtInput.setText("good night");
        screen.btnAction.performClick();
        LocalService.await(() -> !screen.btnAction.animating);
        assertEquals(screen.getString(R.string.server_timeout), toast());
        // A failed call adds nothing to the history.
        assertEquals(0, screen.historyAdapter.getItemCount());
    }

    @Test
    public void humanVoiceOfAWordIsPlayedFromItsMeaning() throws Exception {
        // No sign-in here, only the installed data; the entry for hello is found in the dictionary
        // with id 1.
        FirstRun.install(200L << 20);
        DictionaryEntry hello = ir.tapsell.plus.DictionaryEntryLoader.findEntry(RuntimeEnvironment.getApplication(),
                ir.tapsell.plus.DictionaryDao.getById(RuntimeEnvironment.getApplication(), 1), "hello");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWordMean.class).putExtra("entry", hello);
        ActivityWordMean meaning = Robolectric.buildActivity(ActivityWordMean.class, intent).setup().get();
        meaning.findViewById(R.id.btnHumanTTS).performClick();
        ShadowLooper.idleMainLooper();
        // The sheet is found by its fragment tag once the looper has run the fragment transaction.
        BottomSheetHumanTTS sheet = (BottomSheetHumanTTS) meaning.getSupportFragmentManager().findFragmentByTag("BottomSheetHumanTTS");
        assertNotNull(sheet);

        ((MaterialButtonToggleGroup) sheet.getView().findViewById(R.id.btnSelectReference)).check(R.id.btnGroupLongman);
        sheet.getView().findViewById(R.id.btnAction).performClick();
        // await uses peek so the intent stays queued for the getNextStartedService call below.
        LocalService.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);

        Intent playback = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), playback.getComponent().getClassName());
        // The playback service gets the downloaded file's path in the PLAY_INFO extra; the test
        // only checks that the file holds more than 44 bytes.
        File voice = new File(playback.getStringExtra("com.calrirel.picodic.media.PLAY_INFO"));
        assertTrue(voice.length() > 44);
    }
}
