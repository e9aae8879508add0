package ir.tapsell.plus;

import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.ActivityDeckSetting;
import com.calrirel.picodic.flashcard.entity.DeckInfo;

public final class DeckDialectListener implements OnCheckedListener {
    public final ActivityDeckSetting activity;
    public final DeckInfo deckInfo;

    public DeckDialectListener(ActivityDeckSetting activity, DeckInfo deckInfo) {
        this.activity = activity;
        this.deckInfo = deckInfo;
    }

    @Override
    public void onDialectChecked(int btnId, boolean isChecked) {
        if (isChecked) {
            // Store the chosen dialect for the book and drop the cached value.
            if (btnId == R.id.btnDialectUK) {
                PrefUtils.putString(activity, "pref_book_dialect_" + deckInfo.book.Name, "UK");
                deckInfo.cachedDialect = null;
            } else {
                PrefUtils.putString(activity, "pref_book_dialect_" + deckInfo.book.Name, "US");
                deckInfo.cachedDialect = null;
            }
        }
    }
}
