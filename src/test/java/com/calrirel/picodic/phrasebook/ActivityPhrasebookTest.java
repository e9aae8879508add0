/*
 * Runs the phrasebook screen end to end against the local service: a signed-in trial user opens
 * the first home card, the screen loads until its language list is shown, and then each tap swaps
 * the fragment in the list container. The three helpers do the view work every step needs. shown
 * drains the main looper so a committed fragment swap is in place before it is read. tap lays out
 * a list so that its rows exist. phrases flattens the detail adapter so one list comparison checks
 * headers, phrases and their order together.
 */
package com.calrirel.picodic.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.DownloadingDevice;
import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.HomeCards;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.R;
import com.calrirel.picodic.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import ir.tapsell.plus.AppLanguage;

/**
 * The travel phrases of the home tab: the phrasebook comes from the web service (its stand-in on
 * this machine) the first time, then its categories, sub-categories and phrases show in the
 * chosen language and are spoken.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPhrasebookTest {

    /**
     * Each test runs against a fresh local service.
     */
    @Rule
    public LocalService service = new LocalService();

    private static Fragment shown(ActivityPhrasebook screen) {
        // Fragment transactions committed by a tap run later on the main looper, so without this
        // idle findFragmentById would still return the previous fragment.
        ShadowLooper.idleMainLooper();
        return screen.getSupportFragmentManager().findFragmentById(R.id.list_container);
    }

    private static void tap(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> phrases(FragmentPhraseDetail detail) {
        List<String> texts = new ArrayList<>();
        for (SubCategory row : detail.phraseAdapter.getData()) {
            // Header rows are prefixed with "# " so that a header and a phrase with the same text
            // stay distinguishable in the expected list.
            texts.add(row.isHeader ? "# " + row.header : row.t.text);
        }
        return texts;
    }

    @Test
    public void phrasebookIsInstalledThenItsPhrasesShownInAChosenLanguageAndSpoken() throws Exception {
        SignedIn.inTrialWeek(service, "09121234567", FirstRun.install(200L << 20));
        DownloadingDevice.prepare();
        Context context = RuntimeEnvironment.getApplication();
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
        // Robolectric's media player needs media info for each data source it is given. This
        // provider answers every source with a 1000 ms duration and no preparation delay, so
        // playback can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        Intent intent = HomeCards.open(hub, 0);
        ActivityPhrasebook screen = Robolectric.buildActivity(ActivityPhrasebook.class, intent).setup().get();
        // The first screen appears only after the phrasebook has been fetched, so the test waits
        // for the language fragment rather than asserting straight away.
        LocalService.await(() -> shown(screen) instanceof FragmentPhraseLanguages);

        // English, then the first category
        FragmentPhraseLanguages languages = (FragmentPhraseLanguages) shown(screen);
        // If no language has the short name "en", english stays 0 and the first row is tapped. If
        // more than one matches, the last match wins.
        int english = 0;
        for (int i = 0; i < languages.languageAdapter.getItemCount(); i++) {
            if (languages.languageAdapter.getItem(i).language.getShortName().equals("en")) {
                english = i;
            }
        }
        tap(languages.getView().findViewById(R.id.rvItems), english);
        FragmentPhraseCategory categories = (FragmentPhraseCategory) shown(screen);
        // The expected count and the phrases below must match the data the local service returns
        // for the phrasebook.
        assertEquals(3, categories.adapter.getItemCount());
        // Position 1 is the second category, whose detail shows two header groups.
        tap(categories.rvItems, 1);
        FragmentPhraseDetail detail = (FragmentPhraseDetail) shown(screen);
        assertEquals(List.of("# پرواز", "When is my flight?", "Where is the boarding pass?", "# گمرک", "I have nothing to declare"), phrases(detail));

        // another language shows the same phrases in it
        AppLanguage german = null;
        for (AppLanguage language : detail.languageAdapter.getData()) {
            if (language.language.getShortName().equals("de")) {
                german = language;
            }
        }
        // Changing the language reloads the same rows in German, so index 1 is still the first
        // phrase under the first header.
        detail.changeLanguage(german);
        assertEquals("Wann ist mein Flug?", phrases(detail).get(1));

        // a phrase is spoken in the chosen language
        RecyclerView rows = detail.getView().findViewById(R.id.rvItems);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // The speak button sits on row 1, the first phrase rather than the header row at index 0.
        // The list is laid out first for the same reason as in tap.
        View speak = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnSpeak);
        ((com.calrirel.picodic.view.SpeakButton) speak).findViewById(R.id.button).performClick();
        // The player is created only after the click, so the null check keeps shadowOf from being
        // given a null player while waiting.
        LocalService.await(() -> detail.player.mediaPlayer != null
                && Shadows.shadowOf(detail.player.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        assertTrue(Shadows.shadowOf(detail.player.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
    }
}
