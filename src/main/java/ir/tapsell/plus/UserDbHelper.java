/*
 * SQLite helper for several app databases, each chosen by dbType. The two-argument constructor
 * maps types 1, 3 and 4 to their own files and every other value to mydecks.db, all at version 1.
 * The four-argument constructor fixes the type at 2 and lets the caller pick the file name and
 * version. onCreate builds the schema for the chosen type, while upgrades, downgrades and
 * write-ahead logging have special handling only for type 2.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// One helper class for several databases; dbType selects the file and schema.
public final class UserDbHelper extends SQLiteOpenHelper {
    /**
     * Fixed for each instance: 2 when built with the four-argument constructor, otherwise the type
     * passed to the two-argument one.
     */
    public final int dbType;

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i2, int i3) {
        // Only type 2 migrates; every other type returns with the schema unchanged.
        switch (this.dbType) {
            case 0:
            case 1:
            default:
                return;
            case 2:
                // The steps build on each other in order: upgrading from version 1 runs all three
                // blocks, while upgrading from 3 runs only the last. After them the table shape
                // matches what onCreate builds for a new file.
                if (i2 < 2) {
                    sqLiteDatabase.execSQL("ALTER TABLE filedownloader ADD COLUMN pathAsDirectory TINYINT(1) DEFAULT 0");
                    sqLiteDatabase.execSQL("ALTER TABLE filedownloader ADD COLUMN filename VARCHAR");
                }
                if (i2 < 3) {
                    sqLiteDatabase.execSQL("ALTER TABLE filedownloader ADD COLUMN connectionCount INTEGER DEFAULT 1");
                    sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS filedownloaderConnection( id INTEGER, connectionIndex INTEGER, startOffset INTEGER, currentOffset INTEGER, endOffset INTEGER, PRIMARY KEY ( id, connectionIndex ))");
                }
                // Connection rows stored with endOffset 0 but a positive startOffset are
                // rewritten; for example, a row with start 500 and end 0 ends up with end -1.
                if (i2 < 4) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("endOffset", (Integer) (-1));
                    sqLiteDatabase.update("filedownloaderConnection", contentValues, "endOffset = ? AND startOffset > ?", new String[]{"0", "0"});
                    return;
                }
                return;
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase sQLiteDatabase, int i2, int i3) {
        // Type 2 handles a downgrade by emptying both download tables, whereas the default
        // SQLiteOpenHelper downgrade throws SQLiteException.
        switch (this.dbType) {
            case 2:
                // Only the rows are deleted; the tables and their columns stay in place.
                sQLiteDatabase.delete("filedownloader", null, null);
                sQLiteDatabase.delete("filedownloaderConnection", null, null);
                return;
            default:
                super.onDowngrade(sQLiteDatabase, i2, i3);
                return;
        }
    }

    @Override
    public void onOpen(SQLiteDatabase sQLiteDatabase) {
        switch (this.dbType) {
            case 2:
                super.onOpen(sQLiteDatabase);
                // Write-ahead logging is switched on for the download database after the base open
                // has finished.
                setWriteAheadLoggingEnabled(true);
                return;
            default:
                super.onOpen(sQLiteDatabase);
                return;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Each table statement uses IF NOT EXISTS, so repeating it is harmless.
        switch (this.dbType) {
            // Type 0 holds decks, favorites, per-word progress, and exercise and exam results.
            case 0:
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tbldecks(id LONG PRIMARY KEY,caption NTEXT)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tblfavorite(timestamp LONG PRIMARY KEY,deckid INTEGER,wordid INTEGER)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tblwordextras(deckid INTEGER,chapterid INTEGER,wordid INTEGER,reviewed INTEGER,learned INTEGER)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tblexerciseitemsextras(deckid INTEGER,chapterid INTEGER,exerciseId INTEGER,exerciseitemId INTEGER,answered INTEGER)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tblexerciseresults(deckid INTEGER,chapterid INTEGER,exerciseId INTEGER,totalcount INTEGER,answercount INTEGER,timestamp LONG,duration LONG)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tblexamresults(deckid INTEGER,chapterid INTEGER,examtype INTEGER,totalcount INTEGER,answercount INTEGER,timestamp LONG,duration LONG)");
                // The index statements have no IF NOT EXISTS, so this branch must run only once
                // for each database file.
                sQLiteDatabase.execSQL("CREATE INDEX [idx1] ON [tblwordextras]([deckid],[chapterid]);");
                sQLiteDatabase.execSQL("CREATE INDEX [idx2] ON [tblwordextras]([deckid],[wordid]);");
                sQLiteDatabase.execSQL("CREATE INDEX [idx3] ON [tblexerciseitemsextras]([deckid],[exerciseitemId]);");
                sQLiteDatabase.execSQL("CREATE INDEX [idx4] ON [tblexerciseresults]([deckid],[exerciseId]);");
                sQLiteDatabase.execSQL("CREATE INDEX [idx5] ON [tbldecks]([id]);");
                sQLiteDatabase.execSQL("CREATE INDEX [idx6] ON [tblfavorite]([deckid],[wordid]);");
                sQLiteDatabase.execSQL("CREATE INDEX [idx7] ON [tblfavorite]([deckid]);");
                return;
            case 1:
                // Type 1 holds a single messages table keyed by id.
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS messages(id integer PRIMARY KEY,title NTEXT,content NTEXT,summary NTEXT,iconlink NTEXT,imagecontent NTEXT,ishtml tinyint,actiontype int,actionurl NTEXT,shdate NTEXT,opened integer,msgcontent ntext,msgcontenttype integer,category ntext)");
                return;
            case 2:
                // Type 2 is created directly in its latest shape, including the columns and the
                // connection-offset table that onUpgrade would otherwise add.
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS filedownloader( _id INTEGER PRIMARY KEY, url VARCHAR, path VARCHAR, status TINYINT(7), sofar INTEGER, total INTEGER, errMsg VARCHAR, etag VARCHAR, pathAsDirectory TINYINT(1) DEFAULT 0, filename VARCHAR, connectionCount INTEGER DEFAULT 1)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS filedownloaderConnection( id INTEGER, connectionIndex INTEGER, startOffset INTEGER, currentOffset INTEGER, endOffset INTEGER, PRIMARY KEY ( id, connectionIndex ))");
                return;
            case 3:
                // Type 3 stores translation history keyed by creation time.
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS translatehistory(created LONG PRIMARY KEY,accessed Long,langfrom TEXT,langto TEXT,textfrom TEXT,textto TEXT,srcTranslit TEXT,destTranslit TEXT,textdictionary TEXT)");
                return;
            default:
                // Type 4, and any value that has no case of its own, gets the user and payment
                // tables.
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user(Id TEXT,Name TEXT,Phone TEXT,Email TEXT,Password Text,login INTEGER,authtype INTEGER,createDate INTEGER)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS payment(userId TEXT,itemType TEXT,market Text,purchaseToken Text,orderId Text,developerPayload Text,productId Text,purchaseTime INTEGER)");
                return;
        }
    }

    public UserDbHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i2) {
        // The caller picks the file name and version, and the type is always 2.
        super(context, str, cursorFactory, i2);
        this.dbType = 2;
    }

    private final void migrateV1(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    private final void migrateV2(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    private final void migrateV3(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    private final void migrateV4(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    public UserDbHelper(Context context, int i) {
        // For example, a type of 3 opens translatedb.db, while 0 or 5 opens mydecks.db; the
        // version passed here is always 1.
        super(context, i == 1 ? "dbmsg.db" : i == 3 ? "translatedb.db" : i == 4 ? "userdb.db" : "mydecks.db", null, 1);
        this.dbType = i;
    }
}
