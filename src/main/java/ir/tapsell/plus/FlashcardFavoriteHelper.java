/*
 * Asks the favourites table, per card, whether the card is a favourite in its deck, records the
 * answer in favoriteStates keyed by card id, and sets the star button's selected state from it.
 */
package ir.tapsell.plus;

import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Favourite state of the cards shown by a flashcard fragment: card id to favourite, and the star
 * button that shows it.
 */
public final class FlashcardFavoriteHelper {
    public final Fragment fragment;
    /**
     * A card looked up again overwrites its earlier entry, so the map holds the last answer read.
     */
    public final HashMap<Integer, Boolean> favoriteStates = new HashMap<>();

    public FlashcardFavoriteHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Reads the card's state from the favourites table and shows it on the button. */
    public void updateFavoriteButton(ImageButton button, FlashcardItem item) {
        boolean favorite = false;
        android.database.sqlite.SQLiteOpenHelper helper = DeckDao.openHelper(fragment.getActivity());
        // Matching both deck id and card id makes favourites per deck; only whether any row exists
        // matters, not the column returned.
        android.database.Cursor cursor = helper.getReadableDatabase().query("tblfavorite", new String[]{"wordid"},
                "deckid=? and wordid=?", new String[]{String.valueOf(item.chapter.deck.Id), String.valueOf(item.id)}, null, null, null);
        favorite = cursor.getCount() > 0;
        cursor.close();
        // The helper is closed after each lookup, so every call opens the database afresh.
        helper.close();
        favoriteStates.put(item.id, favorite);
        button.setSelected(favorite);
    }
}
