/*
 * Robolectric test of the conversation screen opened from home card 1. It signs a trial user in
 * and fakes a speech recognizer, microphone permission and media playback. It then feeds the
 * recognizer one Persian result and checks that the translated reply is listed and played. Each
 * asynchronous step is polled with LocalService.await before its assertion.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.calrirel.picodic.translate.Language;

import ir.tapsell.plus.ConversationMessage;

/**
 * The conversation of the home tab: a phrase that the phone's recognizer heard is translated by
 * the web service (its stand-in on this machine) and its translation spoken.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityConversationTest {

    @Rule
    public LocalService service = new LocalService();

    @Test
    public void recognizedPhraseIsTranslatedAndSpoken() throws Exception {
        // Installs the first run and signs a user in on the trial week against the rule's service.
        SignedIn.inTrialWeek(service, "09121234567", FirstRun.install(200L << 20));
        // the phone has a speech recognizer, lets the app use the microphone, and plays sound
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A recognizer activity with a RECOGNIZE_SPEECH filter, plus the secure setting naming it,
        // give the recognizer lookup a component to find.
        ComponentName recognizer = new ComponentName("com.google.android.googlequicksearchbox", "Recognizer");
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(recognizer);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(recognizer, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        Settings.Secure.putString(app.getContentResolver(), "voice_recognition_service", recognizer.flattenToString());
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
        // Every media source reports a 1000 ms duration, so the player can prepare whatever the
        // reply's audio is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        // Home card 1 gives the intent that builds the conversation screen.
        Intent intent = HomeCards.open(hub, 1);
        ActivityConversation conversation = Robolectric.buildActivity(ActivityConversation.class, intent).setup().get();
        // the user speaks Persian to an English speaker
        conversation.spnFrom.setSelectedLanguage(Language.PERSIAN);
        // Persian in, US English out.
        conversation.spnTo.setSelectedLanguage(Language.ENGLISH_USA);
        // it starts listening a second after it opens
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The recognizer the screen created after its one-second delay; results are sent to it
        // directly.
        SpeechRecognizer speech = ShadowSpeechRecognizer.getLatestSpeechRecognizer();

        Bundle heard = new Bundle();
        ArrayList<String> matches = new ArrayList<>();
        matches.add("سلام آب");
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, matches);
        // Delivers one candidate phrase as the recognition result.
        Shadows.shadowOf(speech).triggerOnResults(heard);
        // Two messages: the heard phrase and its translation.
        LocalService.await(() -> conversation.messageAdapter.getData().size() == 2);

        // The reply is expected at index 0 of the adapter data.
        ConversationMessage reply = (ConversationMessage) conversation.messageAdapter.getData().get(0);
        assertEquals("hello water", reply.text);
        // Playback of the translation starts asynchronously, so the test waits for the player to
        // reach STARTED.
        LocalService.await(() -> Shadows.shadowOf(conversation.player.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(conversation.player.mediaPlayer).getState());
    }
}
