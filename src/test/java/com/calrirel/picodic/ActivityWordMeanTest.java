/*
 * Drives the word-meaning screen under Robolectric after FirstRun.install seeds the data, with
 * each test reaching the screen through a new launcher's search tab. The rendered page is checked
 * as the HTML string last handed to the WebView's loadDataWithBaseURL, not as drawn output. The
 * tests cover the tabs an entry's sections produce, the page's script bridge for tapped words,
 * speech and sound playback, the Leitner button's intent, and zoom and font choices that a later
 * meaning screen must still show.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.leitner.ActivityEditCard;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import ir.tapsell.plus.StoragePaths;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The meaning screen as a search result opens it, on the data of the first-run installation.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWordMeanTest {

    /**
     * JUnit applies this rule around each test method, and it only does so because the field is
     * public.
     */
    @Rule
    public LocalService service = new LocalService();

    /** Types text on the search tab of a new launcher and opens the first result's meaning. */
    private ActivityWordMean openFromSearch(String text) throws Exception {
        // A fresh launcher is built and set up on every call, so the second screen in the font
        // test does not come from the first launcher's activity instance.
        return SearchTab.firstMeaning(Robolectric.buildActivity(ActivityHub.class).setup().get(), text);
    }

    private static String page(ActivityWordMean screen) {
        // This returns the data string of the last loadDataWithBaseURL call on the screen's
        // WebView; if the page was never loaded that way, the shadow has no record and the .data
        // access fails.
        return Shadows.shadowOf((WebView) screen.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void meaningFromASearchResultOpensAWordTappedInIt() throws Exception {
        // 200L << 20 is 200 × 1,048,576 = 209,715,200, the same value every test here passes to
        // FirstRun.install.
        FirstRun.install(200L << 20);
        ActivityWordMean screen = openFromSearch("hel");
        // The prefix "hel" must list "hello" first; otherwise the title check fails before any tab
        // is checked.
        assertEquals("hello", screen.getTitle().toString());
        assertTrue(page(screen).contains("سلام"));
        // the meaning and its example have tabs; sections the entry lacks have none
        assertNotNull(screen.getTabByTag(ActivityWordMean.Tag_Translate));
        assertNotNull(screen.getTabByTag(ActivityWordMean.Tag_Examples));
        assertNull(screen.getTabByTag(ActivityWordMean.Tag_Picture));
        assertNull(screen.getTabByTag(ActivityWordMean.Tag_Synonym));

        // a word tapped in the page (its script calls the app's interface) opens its own meaning
        Object bridge = Shadows.shadowOf((WebView) screen.findViewById(R.id.web)).getJavascriptInterface("JavaScriptInterface");
        // Reflection is used because the bridge is only known here as Object, and getMethod finds
        // public methods only, so tappedWord must stay public.
        Method tappedWord = bridge.getClass().getMethod("tappedWord", String.class);
        tappedWord.invoke(bridge, "سلام");
        // The same screen instance now shows the tapped word, so the meaning is replaced in place
        // rather than by starting another activity.
        assertEquals("سلام", screen.getTitle().toString());
        assertTrue(page(screen).contains("hello, hi"));
        // The Persian entry has no examples, so the Examples tab present for "hello" is gone,
        // which shows that tabs are rebuilt for each word.
        assertNull(screen.getTabByTag(ActivityWordMean.Tag_Examples));
    }

    @Test
    public void exampleIsSpokenAndTheWordGoesToTheLeitnerBox() throws Exception {
        FirstRun.install(200L << 20);
        ActivityWordMean screen = openFromSearch("hel");
        RecyclerView examples = screen.findViewById(R.id.rvExamples);
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        examples.measure(0, 0);
        examples.layout(0, 0, 1080, 1920);
        examples.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling runs the work the click posted, which is what adds the options sheet to the
        // fragment manager read next.
        ShadowLooper.idleMainLooper();
        BottomSheetExampleOptions options = (BottomSheetExampleOptions) screen.getSupportFragmentManager().getFragments().get(0);
        // the device has an English voice and its sound on
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "GB"));
        ((AudioManager) screen.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
        ShadowTextToSpeech speech = Shadows.shadowOf(options.ttsEngine.tts);
        // The shadow engine keeps the init listener without calling it, so the test reports a
        // successful start itself before pressing the speak button.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        options.getView().findViewById(R.id.btnSpeakUK).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Hello, how are you?", speech.getLastSpokenText());

        // a pronunciation whose sound file the dictionary has is played once
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The sound file sits under the dictionary's extra path plus "/sound". It is created
        // empty, because the checks below look only at which service is started.
        File sound = new File(StoragePaths.getDbExtraPath(screen, screen.currentWord.dictionaryId) + "/sound", "hello.mp3");
        sound.getParentFile().mkdirs();
        assertTrue(sound.createNewFile());
        // The private field wordMeanListener is read by reflection, so renaming it breaks this
        // test.
        Field listener = ActivityWordMean.class.getDeclaredField("wordMeanListener");
        listener.setAccessible(true);
        ShadowApplication app = Shadows.shadowOf(screen.getApplication());
        while (app.getNextStartedService() != null) ;
        ((WordMeanListener) listener.get(screen)).playSound("hello.mp3");
        assertEquals(MediaPlayerService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // The second null read proves that playSound started MediaPlayerService exactly once.
        assertNull(app.getNextStartedService());

        screen.findViewById(R.id.btnLeitner).performClick();
        Intent add = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityEditCard.class.getName(), add.getComponent().getClassName());
        // The entry reaches ActivityEditCard as a parcelable extra under the key "dicentry".
        assertEquals("hello", ((DictionaryEntry) add.getParcelableExtra("dicentry")).trimPrefix);
    }

    @Test
    public void textSizeAndFontAreKeptForTheNextMeaning() throws Exception {
        FirstRun.install(200L << 20);
        ActivityWordMean screen = openFromSearch("hel");
        ((Slider) screen.findViewById(R.id.sliderZoom)).setValue(150);
        // A slider value of 150 must become a WebView text zoom of 150 percent.
        assertEquals(150, ((WebView) screen.findViewById(R.id.web)).getSettings().getTextZoom());

        screen.findViewById(R.id.btnFont).performClick();
        AlertDialog fonts = (AlertDialog) ShadowDialog.getLatestDialog();
        ((MaterialRadioButton) fonts.findViewById(R.id.rdbRoboto)).setChecked(true);
        fonts.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page is reloaded after the dialog closes, so the looper must run before the font
        // path is looked for in the HTML.
        ShadowLooper.idleMainLooper();
        assertTrue(page(screen).contains("fonts/RobotoRegular.ttf"));

        ActivityWordMean next = openFromSearch("wat");
        assertEquals("water", next.getTitle().toString());
        // The next screen is built from a new launcher and shows another word, yet it still has
        // zoom 150 and the Roboto font.
        assertEquals(150, ((WebView) next.findViewById(R.id.web)).getSettings().getTextZoom());
        assertTrue(page(next).contains("fonts/RobotoRegular.ttf"));
    }
}
