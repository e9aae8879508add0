/*
 * Handles the confirm button of a clear-history dialog, with kind choosing what to clear. Kind 0
 * empties the word search history table and the ActivitySearchHistory list; any other kind empties
 * the text-to-speech history table, deletes the online TTS folder and refreshes
 * ActivityText2Speech. target must be the type its kind expects, or the cast throws
 * ClassCastException.
 */
package com.calrirel.picodic;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteOpenHelper;

import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.StoragePaths;
import ir.tapsell.plus.FileUtils;

public final class HistoryClearListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public HistoryClearListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                ActivitySearchHistory thisref = (ActivitySearchHistory)this.target;
                SQLiteOpenHelper dbHelper = new DatabaseHelper(thisref, 0);
                // A null where clause deletes every row.
                dbHelper.getWritableDatabase().delete("wordhistory", null, null);
                dbHelper.close();
                thisref.historyAdapter.clear();
                // RESULT_OK tells the caller that the history changed.
                thisref.setResult(Activity.RESULT_OK);
                break;
            }
            default: {
                ClearHistoryClickListener thisref = (ClearHistoryClickListener)this.target;
                ActivityText2Speech ref = thisref.activity;
                SQLiteOpenHelper dbHelper = new DatabaseHelper(ref, 0);
                dbHelper.getWritableDatabase().delete("ttshistory", null, null);
                dbHelper.close();
                // Cached online speech files are deleted along with their history rows.
                FileUtils.deleteRecursively(StoragePaths.storageHelper.getOnlineTtsDir(ref));
                ActivityText2Speech thisref1 = thisref.activity;
                thisref1.historyAdapter.clear();
                thisref1.historyDataChanged();
                break;
            }
        }
    }
}
