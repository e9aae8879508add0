/*
 * Starts and hosts the review of one deck's flashcards. show logs an analytics select-content
 * event for the deck, prepares the deck through CardLoader and starts this activity with the deck
 * id as the "deckId" extra. onCreate sets up the screen, clears CardLoader's image cache and, on
 * first creation only, places a FragmentChapters fragment carrying the same deck id into
 * list_container.
 */
package com.calrirel.picodic.flashcard;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Deck;

import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.FragmentScreenLogger;
import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.ServiceInitializer;

public class ActivityReviewFlashCards extends BaseActivity {
    public static void show(Activity c, Deck deck) {
        Bundle bundle = new Bundle();
        // The event records the deck id as a string, the deck title as the item name, and "Deck"
        // as both category and content type.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(deck.Id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, deck.Title);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Deck");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Deck");
        FirebaseAnalytics.getInstance(c).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The deck is prepared in the caller before the activity is started.
        CardLoader.prepareDeck(c, deck);
        Intent intent = new Intent();
        intent.putExtra("deckId", deck.Id);
        AppUtils.startActivitySafely(c, ActivityReviewFlashCards.class, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preventCapture();
        ServiceInitializer.setLightStatusBar(this);
        setContentView(R.layout.activity_flashcard_review);
        setToolbar(R.id.toolbar);
        // While this screen is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Runs on every creation, including recreation after a configuration change.
        CardLoader.imageCache.clear();
        Intent intent = getIntent();
        // The id comes from show's extra; a missing extra gives 0.
        int deckId = intent.getIntExtra("deckId", 0);

        FragmentChapters f = new FragmentChapters();
        Bundle loadBundle = new Bundle();
        loadBundle.putInt("deckId", deckId);
        f.setArguments(loadBundle);
        // Registered on each creation, including restores; with recursive set to false, only
        // fragments directly in this activity's manager are logged, not their child fragments.
        this.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentScreenLogger(), false);

        if (savedInstanceState == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            // The chapter list is added only on first creation; a restored state already
            // holds it.
            transaction.add(R.id.list_container, f);
            transaction.commit();
        }
    }
}
