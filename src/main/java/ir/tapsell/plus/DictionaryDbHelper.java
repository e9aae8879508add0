/*
 * Wraps the dicdb.db database at version 1: onCreate makes tblDics when it is absent, onUpgrade
 * does nothing, and onOpen can empty the table once when deleteAll is set.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the dictionary list database (databases/dicdb.db, unpacked from the dicdb.ssd asset on
 * installation) that holds the tblDics table.
 */
public final class DictionaryDbHelper extends SQLiteOpenHelper {
    /**
     * A one-shot flag: set it before opening, and it clears itself after the first writable open
     * that empties the table.
     */
    private boolean deleteAll = false;

    public DictionaryDbHelper(Context context) {
        super(context, "dicdb.db", null, 1);
    }

    /**
     * When set, the next open empties tblDics so the list is registered again from scratch.
     */
    public void setDeleteAll(boolean deleteAll) {
        this.deleteAll = deleteAll;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tblDics(id INTEGER PRIMARY KEY,caption TEXT,fileName TEXT,langFrom TEXT,langTo TEXT,entries INTEGER,size REAL,type INTEGER,contenttype INTEGER,[order] INTEGER,active INTEGER,hasextradata INTEGER)");
    }

    /**
     * Only version 1 exists, so no upgrade step ever runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // A read-only open skips the delete and keeps the flag set, so the next writable open
        // performs it.
        if (deleteAll && !db.isReadOnly()) {
            db.delete("tblDics", null, null);
            deleteAll = false;
        }
    }
}
