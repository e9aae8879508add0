/*
 * Builds a deck's settings screen from the intent's "deckId" and optional "chapter" extras,
 * loading the deck through DeckDao and reading its DeckInfo. The dialect toggle is shown only when
 * the deck info has a dialect, and the chapter-reset row only when a chapter was passed. The
 * delete, reset and chapter-reset rows are each handed to their own click listener object, and
 * RESULT_OK is set before any of them can run.
 */
package com.calrirel.picodic.flashcard;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.flashcard.entity.DeckInfo;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.Country;
import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.DeckDialectListener;
import ir.tapsell.plus.DeleteDeckClickListener;
import ir.tapsell.plus.DeckDao;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.ServiceInitializer;

public class ActivityDeckSetting extends BaseActivity {
    /**
     * Stays null unless the intent carries a "chapter" extra; that null check later decides
     * whether the chapter-reset row is shown.
     */
    Chapter chapter = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window transitions are set before super.onCreate and setContentView, so they are in
        // place when the window content is created.
        Window window = getWindow();
        window.setEnterTransition(DictionaryEntryLoader.createWindowTransition(false));
        window.setReturnTransition(DictionaryEntryLoader.createWindowTransition(true));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_deck_setting);
        setToolbar(R.id.toolbar);
        setHasTransition(true);
        ServiceInitializer.setLightStatusBar(this);

        // A missing extra gives deck id 0, which is passed to DeckDao.getDeck like any other id.
        final int deckId = getIntent().getIntExtra("deckId", 0);
        if (getIntent().hasExtra("chapter"))
            this.chapter = getIntent().getParcelableExtra("chapter");
        final Deck deck = DeckDao.getDeck(deckId);
        setTitle("تنظیمات - " + deck.Title);
        final DeckInfo info = deck.getInfo(this);
        final MaterialButtonToggleGroup btnSelectDialect = findViewById(R.id.btnSelectDialect);

        if (info.hasDialect) {
            String dialectName = info.getDialectName(this);
            Country dialect = Country.UK;
            // Only a dialect name equal to "US" in any case selects the US button; every other
            // name, such as "uk" or "AU", checks UK.
            if (dialectName.equalsIgnoreCase("US"))
                btnSelectDialect.check(R.id.btnDialectUS);
            else
                btnSelectDialect.check(R.id.btnDialectUK);

            DeckDialectListener deckDialectListener = new DeckDialectListener(this, info);
            // The listener is added after the initial check, so setting the saved dialect above
            // does not itself call onDialectChecked.
            btnSelectDialect.addOnButtonCheckedListener((group, checkedId, isChecked) -> deckDialectListener.onDialectChecked(checkedId, isChecked));
        } else {
            // Without a dialect the label, toggle group and hint are hidden together.
            findViewById(R.id.lblDialect).setVisibility(View.GONE);
            btnSelectDialect.setVisibility(View.GONE);
            findViewById(R.id.lblHintDialect).setVisibility(View.GONE);
        }
        final View lnkReset = findViewById(R.id.lytReset);
        final View lnkResetChapter = findViewById(R.id.lytReset3);
        final View lnkDelete = findViewById(R.id.lytDelete);
        PersianTextView lblHintDelete = findViewById(R.id.lblHintDelete);
        // Set before any row is clicked, so the caller gets RESULT_OK when this screen finishes
        // unless a later setResult call changes it.
        setResult(RESULT_OK);

        lnkDelete.setOnClickListener(new DeleteDeckClickListener(this, deck));
        lnkReset.setOnClickListener(new ClickDispatcher(1, this, deck));
        if (chapter == null) {
            lnkResetChapter.setVisibility(View.GONE);
        } else {
            TextView lblReset3 = findViewById(R.id.lblReset3);
            // The chapter's title is placed inside the parentheses of the fixed Persian label.
            lblReset3.setText("بازنشانی درس(" + chapter.title + ")");
            lnkResetChapter.setOnClickListener(new ColorClickListener(2, this));
        }
    }
}
