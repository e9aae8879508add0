/*
 * Confirm handler for a delete dialog. It removes the selected records from the database, then
 * drops the matching rows from the list adapter. The mode picks both the adapter type and the
 * table: 0 is word search history, 1 is translate history, 2 is vocabulary entries, and any other
 * value is whole vocabularies. The items list drives the database deletes, while displayedItems is
 * what the adapter removes.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.ActivitySearchHistory;
import com.calrirel.picodic.ActivityTranslateHistory;
import com.calrirel.picodic.SearchHistoryAdapter;
import com.calrirel.picodic.TranslateHistoryAdapter;
import com.calrirel.picodic.adapter.ActionModeAdapter;
import com.calrirel.picodic.translate.TranslateHistoryItem;

import java.util.List;

public final class DeleteItemsClickListener implements DialogInterface.OnClickListener {
  /**
   * Must agree with the adapter's runtime class, or the cast in onClick throws ClassCastException.
   */
  public final int mode;

  public final ActionModeAdapter adapter;

  public final List items;

  public final List displayedItems;

  public DeleteItemsClickListener(
      final ActionModeAdapter adapter, final List items, final List displayedItems,
      final int mode
  ) {
    this.mode = mode;
    this.adapter = adapter;
    this.items = items;
    this.displayedItems = displayedItems;
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int i) {
    switch ( mode ) {
      case 0:
        // Mode 0 needs a SearchHistoryAdapter, since its owning activity supplies the database
        // context.
        final SearchHistoryAdapter adp = (SearchHistoryAdapter) adapter;
        final ActivitySearchHistory activitySearchHistory = adp.historyActivity;
        final SQLiteOpenHelper dbHelper = new DatabaseHelper(activitySearchHistory, 0);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All history deletes share one transaction, so they are committed together.
        db.beginTransaction();
        for ( int idx = 0; idx < items.size(); idx++ ) {
          final WordHistoryItem item = (WordHistoryItem) items.get(idx);
          // Null entries in items are skipped here; the other modes have no such check.
          if ( item != null ) {
            db.delete("wordhistory", "timestamp = ?", new String[] { String.valueOf(item.timestamp) });
          }
        }
        // Marks the transaction successful. Without this call, Android's endTransaction rolls back
        // every delete.
        db.setTransactionSuccessful();
        db.endTransaction();
        dbHelper.close();
        adp.removeItems(displayedItems);
        // -1 equals Activity.RESULT_OK, so the caller is told the history changed.
        adp.historyActivity.setResult(-1);
        break;
      case 1:
        final TranslateHistoryAdapter translateHistoryAdapter = (TranslateHistoryAdapter) adapter;
        final ActivityTranslateHistory activity = translateHistoryAdapter.activity;
        // Translate history is held by UserDbHelper, not DatabaseHelper, and rows are matched by
        // their created value instead of a timestamp.
        final SQLiteOpenHelper dbHelper1 = new UserDbHelper(activity, 3);
        final SQLiteDatabase writableDatabase1 = dbHelper1.getWritableDatabase();
        writableDatabase1.beginTransaction();
        for ( int idx = 0; idx < this.items.size(); ++idx ) {
          writableDatabase1.delete(
              "translatehistory", "created = ?", new String[]{
                  String.valueOf(
                      ((TranslateHistoryItem) this.items.get(idx)).created)
              }
          );
        }
        writableDatabase1.setTransactionSuccessful();
        writableDatabase1.endTransaction();
        dbHelper1.close();
        translateHistoryAdapter.removeItems(this.displayedItems);
        break;
      case 2:
        // Mode 2 runs its deletes one by one, with no transaction.
        final VocabularyEntriesAdapter vocabDetailAdapter = (VocabularyEntriesAdapter) adapter;
        final FragmentActivity context = vocabDetailAdapter.fragment.getActivity();
        final SQLiteOpenHelper dbHelper2 = new DatabaseHelper(context, 0);
        final SQLiteDatabase writableDatabase2 = dbHelper2.getWritableDatabase();
        int x = 0;
        while ( x < this.items.size() ) {
          writableDatabase2.delete(
              "vocabularyentry", "timestamp=?", new String[] { String.valueOf(
                  ( (VocabularyEntryRecord) this.items.get(x) ).timestamp) }
          );
          ++x;
        }
        // recount the entries left in the vocabulary of the deleted items
        final Cursor query = writableDatabase2.query(
            "vocabularyentry", new String[]{ "timestamp" }, "vocid=?", new String[]{
                String.valueOf(
                    ( (VocabularyEntryRecord) this.items.get(0) ).vocid)
            }, null, null, null
        );
        // Example: a vocabulary held 5 entries and 2 were deleted, so the query returns 3 rows and
        // wordcount is set to 3.
        final int count = query.getCount();
        query.close();
        // The vocabulary row is found by matching its timestamp column against the entries' vocid.
        writableDatabase2.execSQL(
            "update vocabulary set wordcount=? where timestamp=?", new Object[] { Integer.valueOf(
                count),
                Long.valueOf(
                    ( (VocabularyEntryRecord) this.items.get(0) ).vocid)
            }
        );
        dbHelper2.close();
        vocabDetailAdapter.removeItems(this.displayedItems);
        break;
      default:
        final VocabularyListAdapter vocabularyDetailAdapter = (VocabularyListAdapter) adapter;
        // Deleting whole vocabularies is handed to AppUtils, with the items list passed in.
        AppUtils.deleteVocabularies(vocabularyDetailAdapter.fragment.getActivity(), this.items);
        vocabularyDetailAdapter.removeItems(this.displayedItems);
        break;
    }
  }
}
