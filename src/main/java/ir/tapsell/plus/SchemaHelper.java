/*
 * Raw SQLite helpers. The upgrade steps can run again without harm because they use IF NOT EXISTS,
 * insert or ignore, and a column check before ALTER.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Small SQLite helpers for DatabaseHelper's upgrades and the Leitner count queries.
 */
public abstract class SchemaHelper {

    /**
     * First column of the first row as an int; 0 when there is no row or the value is null.
     */
    public static int queryInt(SQLiteDatabase db, String sql, String[] args) {
        Cursor cursor = db.rawQuery(sql, args);
        int value = 0;
        // isNull is checked so that a NULL result, such as a SUM over no rows, gives 0.
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    public static boolean columnExists(SQLiteDatabase db, String table, String column) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        boolean exists = false;
        while (cursor.moveToNext()) {
            // SQLite column names are case-insensitive, so the comparison is too.
            if (column.equalsIgnoreCase(cursor.getString(1))) {
                exists = true;
                break;
            }
        }
        cursor.close();
        return exists;
    }

    /**
     * Version 3 brings the card categories: tblcategory with its default row and tblleitner.catid.
     */
    public static void upgradeToVersion3(SQLiteDatabase db) {
        db.execSQL("CREATE  TABLE  IF NOT EXISTS tblcategory (id INTEGER PRIMARY KEY  , name TEXT  , label_color INTEGER,IsDeleted integer )");
        // Row id 0 is the default category that old cards are assigned to below; insert or ignore
        // keeps a rerun from adding it twice.
        db.execSQL("insert or ignore into tblcategory(id,name,label_color,isdeleted) values(0,'\u0639\u0645\u0648\u0645\u06cc',0,0)");
        if (!columnExists(db, "tblleitner", "catid")) {
            db.execSQL("ALTER TABLE tblleitner ADD Column catid INTEGER");
            // The new column is NULL in existing rows, so they are set to category 0 explicitly.
            db.execSQL("update tblleitner set catid=0");
        }
    }

    /**
     * Version 4 adds the indexes that the Leitner queries filter on.
     */
    public static void upgradeToVersion4(Context context, SQLiteDatabase db) {
        // Each index starts with IsDeleted and isActive, then adds one more column: box number,
        // next learn date or category.
        db.execSQL("CREATE INDEX IF NOT EXISTS [idx1] ON [tblleitner]([IsDeleted],  [isActive],[BoxNumber])");
        db.execSQL("CREATE INDEX IF NOT EXISTS [idx2] ON [tblleitner]([IsDeleted],  [isActive],[NextLearnDate])");
        db.execSQL("CREATE INDEX IF NOT EXISTS [idx3] ON [tblleitner]([IsDeleted],  [isActive],[catid])");
    }
}
