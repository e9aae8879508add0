/*
 * Confirm handler for a dialog that assigns a dictionary entry to vocabulary lists. When items is
 * non-empty, it compares the starting check states with the list's current checks. Newly checked
 * vocabularies get the entry, and newly unchecked ones lose its rows and have wordcount lowered.
 * Otherwise, the entry is added to every checked vocabulary. In every case the optional callback
 * runs and the dialog is dismissed.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArraySet;

import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.VocabularyItem;

import java.util.ArrayList;

public final class VocabularyCheckListener implements View.OnClickListener {
    public final ListView listView;

    public final ArrayList items;

    public final ArrayList vocabularyItems;

    public final Context context;

    public final DictionaryEntry entry;

    /**
     * Starting check state per row, indexed like vocabularyItems. Its length bounds the comparison
     * loop.
     */
    public final boolean[] checkedStates;

    public final ActionCallback callback;

    public final AlertDialog dialog;

    public VocabularyCheckListener(
            final ListView listView, final ArrayList items, final ArrayList vocabularyItems,
            final Context context, final DictionaryEntry entry, final boolean[] checkedStates,
            final ActionCallback callback, final AlertDialog dialog
    ) {
        this.listView = listView;
        this.items = items;
        this.vocabularyItems = vocabularyItems;
        this.context = context;
        this.entry = entry;
        this.checkedStates = checkedStates;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
        final ArraySet values = new ArraySet();
        // items is read only for its size, which chooses between comparison mode and add-only
        // mode.
        if ( items.size() != 0 ) {
            final ArraySet checkedVocs = new ArraySet();
            final ArraySet uncheckedVocs = new ArraySet();
            int j = 0;
            while ( j < checkedStates.length ) {
                // Only rows whose state changed are recorded. Example: a start of
                // [true,false,true] against now [true,true,false] puts row 1 in checkedVocs and
                // row 2 in uncheckedVocs.
                if ( checkedStates[ j ] != checkedItemPositions.get(j) ) {
                    if ( checkedItemPositions.get(j) ) {
                        checkedVocs.add( ( (VocabularyItem) vocabularyItems.get(j) ).Timestamp );
                    } else {
                        uncheckedVocs.add( ( (VocabularyItem) vocabularyItems.get(j) ).Timestamp );
                    }
                }
                ++j;
            }
            AppUtils.addEntriesToVocabulary( context, entry, checkedVocs );
            final SQLiteOpenHelper dbHelper = new DatabaseHelper( context, 0 );
            final SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            for ( int k = 0; k < uncheckedVocs.size(); ++k ) {
                // Online dictionary entries are matched by url, taken from entry.extra. Offline
                // ones are matched by entryid.
                if ( entry.getDictionary().isOnline() ) {
                    writableDatabase.delete(
                        "vocabularyentry",
                        "vocid=? and dicid=? and url = ?",
                        new String[]{ String.valueOf(uncheckedVocs.valueAt(k)), String.valueOf(entry.dictionaryId),  entry.extra }
                    );
                } else {
                    writableDatabase.delete(
                        "vocabularyentry",
                        "vocid=? and dicid=? and entryid = ?",
                        new String[]{ String.valueOf(uncheckedVocs.valueAt(k)), String.valueOf(entry.dictionaryId), String.valueOf(entry.entryId) }
                    );
                }
                // Each unchecked vocabulary's wordcount drops by exactly one.
                writableDatabase.execSQL("update vocabulary set wordcount=wordcount-1 where timestamp=?", new Object[]{uncheckedVocs.valueAt(k)});
            }
            dbHelper.close();
        } else {
            int n = 0;
            // Walks only the keys stored in the sparse array, not every list position.
            while (n < checkedItemPositions.size()) {
                // unchecked positions can stay in the array with a false value
                if ( checkedItemPositions.valueAt(n) ) {
                    // The stored key is the list position, which picks the vocabulary item.
                    values.add( ( (VocabularyItem) vocabularyItems.get( checkedItemPositions.keyAt(n) ) ).Timestamp );
                }
                ++n;
            }
            AppUtils.addEntriesToVocabulary( context, entry, values );
        }
        // callback may be null. The dialog is dismissed only after the database writes.
        if ( callback != null ) {
            callback.onReady();
        }
        dialog.dismiss();
    }
}
