package ir.tapsell.plus;

import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.ActivityDeckSetting;
import com.calrirel.picodic.flashcard.entity.DeckInfo;

public final class DeckDialectListener {
    public final ActivityDeckSetting activity;
    public final DeckInfo deckInfo;

    public DeckDialectListener(ActivityDeckSetting activity, DeckInfo deckInfo) {
        this.activity = activity;
        this.deckInfo = deckInfo;
    }

    public void onDialectChecked(int btnId, boolean isChecked) {
        if (isChecked) {
            // Store the chosen dialect for the book and drop the cached value.
            if (btnId == R.id.btnDialectUK) {
                AppDbUtils.putPrefString(activity, "pref_book_dialect_" + deckInfo.deck.Name, "UK");
                deckInfo.dialect = null;
            } else {
                AppDbUtils.putPrefString(activity, "pref_book_dialect_" + deckInfo.deck.Name, "US");
                deckInfo.dialect = null;
            }
        }
    }
}
