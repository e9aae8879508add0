/*
 * Dialog button handler for the flash-card screen; a single class serves two buttons, told apart
 * by the action code given at construction. The reset path clears both the fragment's in-memory
 * progress and the stored learned flags before it reloads the chapter and starts again.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.flashcard.FragmentFlashCard;
import com.calrirel.picodic.flashcard.entity.Chapter;

// action 0 leaves the screen; any other value resets the chapter's learned state.
public final class ResetProgressClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final FragmentFlashCard fragment;

    public ResetProgressClickListener(FragmentFlashCard fragmentFlashCard, int i) {
        this.action = i;
        this.fragment = fragmentFlashCard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                // Popping the fragment back stack takes the user back to the previous screen.
                this.fragment.getFragmentManager().popBackStack();
                return;
            default:
                // The steps run in this order: the fragment resets its own progress, then every
                // tblwordextras row for this deck and chapter gets learned set to 0, then the
                // cards are reloaded from that updated data.
                this.fragment.resetProgress();
                FragmentActivity activity = this.fragment.getActivity();
                Chapter chapter = this.fragment.getChapter();
                // A new writable database is opened just for this one update and closed straight
                // after it.
                SQLiteDatabase writableDatabase = DeckDao.openHelper(activity).getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("learned", (Integer) 0);
                writableDatabase.update("tblwordextras", contentValues, "deckid=? and chapterid=?", new String[]{String.valueOf(chapter.deck.Id), String.valueOf(chapter.chapterId)});
                writableDatabase.close();
                this.fragment.loadCards(this.fragment.getChapter());
                // currentPosition is set to -1 before gotoNextCard, so moving ahead by one would
                // reach index 0.
                this.fragment.currentPosition = -1;
                this.fragment.gotoNextCard();
                return;
        }
    }
}
