/*
 * Only the yes button of the confirmation deletes; the no button leaves everything as it was.
 * Deletion runs in a fixed order: the deck's data through DeckDao, its tbldecks row, its folder on
 * disk, then the in-memory lists and caches keyed by deck.Id, and last the activity returns
 * RESULT_OK.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.calrirel.picodic.flashcard.ActivityDeckSetting;
import com.calrirel.picodic.flashcard.entity.Deck;

import java.io.File;

/**
 * "Delete book" of the deck settings: after a confirmation the deck's files, its progress and its
 * row in the deck list are removed, and the screen closes with result type 1 (the chapter list
 * then closes too).
 */
public final class DeleteDeckClickListener implements View.OnClickListener {
    public final ActivityDeckSetting activity;
    public final Deck deck;

    public DeleteDeckClickListener(ActivityDeckSetting activity, Deck deck) {
        this.activity = activity;
        this.deck = deck;
    }

    @Override
    public void onClick(View view) {
        DialogBuilder dialog = new DialogBuilder(activity, "حذف کتاب",
                "کتاب و تمام اطلاعات آموزشی آن از روی دستگاه حذف خواهد شد.انجام شود؟");
        dialog.setNoButton(null);
        dialog.setYesButton((dialogInterface, which) -> deleteDeck());
        dialog.show();
    }

    private void deleteDeck() {
        DeckDao.deleteDeckData(activity, deck);
        // A new writable handle is opened and closed just for this one row delete.
        SQLiteDatabase db = DeckDao.openHelper(activity).getWritableDatabase();
        db.delete("tbldecks", "id=?", new String[]{String.valueOf(deck.Id)});
        db.close();
        FileUtils.deleteRecursively(new File(CardLoader.getDeckDirectory(deck)));
        // The static lists are cleared only after the disk work, so other screens stop offering a
        // deck whose files are gone.
        DeckDao.decks.remove(deck);
        DeckDao.decksById.remove(deck.Id);
        CardLoader.deckInfoCache.remove(deck.Id);
        // The caller reads the extra "type" from this result; 1 marks a deletion.
        Intent data = new Intent();
        data.putExtra("type", 1);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
