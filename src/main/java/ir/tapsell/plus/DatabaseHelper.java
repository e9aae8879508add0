/*
 * Opens one of two SQLite databases through SQLiteOpenHelper, chosen by mode. The first is a
 * history store with favorites, word and translation history, vocabularies and text-to-speech
 * history. The second is a Leitner flashcard store. onCreate builds the schema for a new file, and
 * onUpgrade moves an older file forward in steps, each step gated on oldVersion and newVersion so
 * one call can cover several versions. The history upgrade to version 6 hands the stored user and
 * payment rows to ErrorLogger.saveUser and AppUtil.savePayment, then drops both tables. The
 * Leitner upgrades copy card text into tblleitner from decks, dictionaries and custom cards, then
 * at version 5 move that shared content into tblbase, one row per sequenceId.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.user.Payment;
import com.calrirel.picodic.user.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The constructor treats 1 as the Leitner file and any other value as history, while onCreate
     * and onUpgrade take 0 as history and any other value as Leitner.
     */
    public final int mode;
    /**
     * Kept for onUpgrade, which passes it to the user and payment saves and to the deck and
     * dictionary lookups during the Leitner migration.
     */
    public final Context context;

    public DatabaseHelper(Context context, int mode) {
        // Leitner is at version 5 and history at version 6. SQLiteOpenHelper compares this number
        // with the stored one to choose onCreate, onUpgrade or neither. A new file runs only
        // onCreate, so a schema change has to be written into both onCreate and onUpgrade.
        super(context, mode == 1 ? "leitner.db" : "history.db", null, mode == 1 ? 5 : 6);
        this.mode = mode;
        this.context = context;
    }

    /**
     * Called by SQLiteOpenHelper when the file has no schema yet, and also from the history
     * upgrade after two tables are dropped. The IF NOT EXISTS clauses and the insert or ignore
     * below let that rerun skip tables and rows that already exist.
     */
    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        switch (mode) {
            case 0: {
                // history db
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS favorites(timestamp LONG PRIMARY KEY,url VARCHAR,wordid INTEGER,wordtype SMALLINT,word NTEXT,content NTEXT)");
                // Same columns as favorites plus counter.
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS wordhistory(timestamp LONG PRIMARY KEY,url VARCHAR,wordid INTEGER,wordtype SMALLINT,word NTEXT,content NTEXT,counter INTEGER)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS translatehistory(timestamp LONG PRIMARY KEY,langfrom TEXT,langto TEXT,textfrom TEXT,textto TEXT,srcTranslit TEXT,destTranslit TEXT,textdictionary TEXT)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS vocabulary(timestamp LONG PRIMARY KEY,title TEXT,wordcount LONG,lastchange timestamp)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS vocabularyentry(timestamp LONG PRIMARY KEY,vocid LONG,url TEXT,entryid INTEGER,dicid INTEGER,word TEXT,content TEXT)");

                // Seeds a built-in vocabulary with timestamp key 1 and zero words. With insert or
                // ignore, a rerun of onCreate does not fail on the existing key.
                sQLiteDatabase.execSQL("insert or ignore into vocabulary(timestamp,title,wordcount,lastchange) values(1,'\u0648\u0627\u0698\u0647 \u0647\u0627\u06cc \u0645\u062d\u0628\u0648\u0628',0,1)");

                // user and payment are still created for new files, though the version-6 history
                // upgrade reads them out and drops them.
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS user(Id TEXT,Name TEXT,Phone TEXT,Email TEXT,Password Text,login INTEGER,authtype INTEGER,createDate INTEGER)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS payment(userId TEXT,itemType TEXT,market Text,purchaseToken Text,orderId Text,developerPayload Text,productId Text,purchaseTime INTEGER)");
                // Same statement as the version-5 upgrade step, so new and upgraded files get an
                // identical ttshistory table.
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ttshistory(created LONG PRIMARY KEY,lang TEXT,engine Integer,content Text)");


                break;
            }
            // Most Leitner statements lack IF NOT EXISTS, so this branch only works on an empty
            // file: rerunning it would throw on the existing tblleitner.
            default: {// leitner
                // One row per card in the Leitner schedule (BoxNumber, NextLearnDate,
                // LearnedDate), flagged by isActive and IsDeleted. Dates are stored as text, and
                // sequenceId links the rows of one card's run.
                String createLeitnerTableQuery = "CREATE TABLE tblleitner(id INTEGER PRIMARY KEY AUTOINCREMENT,cardId  INTEGER,deckId INTEGER,sequenceId INTEGER,sourceType INTEGER,NextLearnDate ntext,CreatedDate ntext,"
                        + "LearnedDate ntext,BoxNumber integer,isActive integer,IsDeleted integer,isCompleted INTEGER,answer INTEGER,contentText TEXT,translateText TEXT,langfrom TEXT,"
                        + "langto TEXT,deckTitle TEXT,pronounce1 TEXT,pronounce2 TEXT,extraData TEXT,catid INTEGER)";

                sQLiteDatabase.execSQL(createLeitnerTableQuery);
                createLeitnerTableQuery = "CREATE INDEX [idxleitner_box] ON [tblleitner]([BoxNumber]);";
                sQLiteDatabase.execSQL(createLeitnerTableQuery);

                // Custom cards. In the join the upgrade runs for sourcetype 2 rows, their wordID
                // and dicID are matched against tblleitner's CardId and DeckId.
                String createcustomcatTableQuery = "CREATE TABLE tbllmycard(id INTEGER PRIMARY KEY AUTOINCREMENT,wordID  INTEGER,dicID INTEGER,word Ntext,"
                        + "translate ntext,pronounce1 ntext,pronounce2 ntext,langFrom ntext,langTo ntext,customTranslate INTEGER)";

                sQLiteDatabase.execSQL(createcustomcatTableQuery);

                createcustomcatTableQuery = "CREATE  TABLE  IF NOT EXISTS tblcategory (id INTEGER PRIMARY KEY  , name TEXT  , label_color INTEGER,IsDeleted integer )";
                sQLiteDatabase.execSQL(createcustomcatTableQuery);

                // Seeds category id 0 with IsDeleted 0. A plain insert is enough here because this
                // branch only runs against a new file.
                createcustomcatTableQuery = "insert into tblcategory(id,name,label_color,isdeleted) values(0,'\u0639\u0645\u0648\u0645\u06cc',0,0)";
                sQLiteDatabase.execSQL(createcustomcatTableQuery);

                // Each of the three composite indexes starts with IsDeleted and isActive, then
                // adds box, next learn date or category as its last key.
                sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS [idx1] ON [tblleitner]([IsDeleted],  [isActive],[BoxNumber])");
                sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS [idx2] ON [tblleitner]([IsDeleted],  [isActive],[NextLearnDate])");
                sQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS [idx3] ON [tblleitner]([IsDeleted],  [isActive],[catid])");

                // Card content stored once per sequenceId. The version-5 upgrade creates the same
                // table and fills it from tblleitner.
                sQLiteDatabase.execSQL("CREATE TABLE [tblbase]([sequenceId] INTEGER PRIMARY KEY, [contentText] TEXT, [translateText] TEXT, [langfrom] TEXT, [langto] TEXT, [deckTitle] TEXT, [pronounce1] TEXT, [pronounce2] TEXT, [extraData] TEXT, [catid] INTEGER, [cardId] INTEGER, [deckId] INTEGER, [sourceType] INTEGER, [CreatedDate] TEXT,IsDeleted INTEGER);");
                break;
            }
        }
    }

    /**
     * SQLiteOpenHelper runs this inside one transaction when the stored version is below the
     * constructor's. An exception that escapes rolls back every step and leaves the old version in
     * place, which is why some steps catch and log instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Context context = this.context;

        switch (mode) {
            case 0: {
                // Set to 1 once the version-3 rebuild has rerun onCreate. That rerun already
                // creates user with authtype and createDate, so the later column additions are
                // skipped.
                int rc = 0;
                // Below version 3, both history tables are dropped with their rows, and onCreate
                // recreates them with current columns. Tables that still exist are left alone.
                if (newVersion >= 3 && oldVersion < 3) {
                    try {
                        db.execSQL("DROP TABLE translatehistory");
                        db.execSQL("DROP TABLE wordhistory");
                        onCreate(db);

                        rc = 1;
                    } catch (SQLiteException e) {
                        e.printStackTrace();
                        ErrorLogger.logException("cDH-onupgrade", e);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.logException("cDH-onupgrade", e);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        ErrorLogger.logException("cDH-onupgrade", e);
                    }


                }
                try {
                    // Adds authtype only to an existing file at version 3 or later that the
                    // rebuild did not touch and that lacks the column, so a repeated run cannot
                    // fail on a duplicate column.
                    if (newVersion >= 4 && oldVersion >= 3 && rc == 0 && !SchemaHelper.columnExists(db, "user", "authtype"))
                        db.execSQL("ALTER TABLE user ADD Column authtype INTEGER");
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    ErrorLogger.logException("cDH-onupgrade", e);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.logException("cDH-onupgrade", e);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorLogger.logException("cDH-onupgrade", e);
                }

                // The version-5 step adds createDate only when it is missing, and a failure is
                // printed and otherwise ignored. ttshistory is created here with the same
                // statement onCreate uses.
                if (oldVersion < 5) {
                    if (rc == 0 && !SchemaHelper.columnExists( db, "user", "createDate")) {
                        try {
                            db.execSQL("ALTER TABLE user ADD Column createDate INTEGER");
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                    db.execSQL("CREATE TABLE IF NOT EXISTS ttshistory(created LONG PRIMARY KEY,lang TEXT,engine Integer,content Text)");
                }

                // Version 6 moves account data out of this file. It reads the first user row and
                // every payment row, saves them through ErrorLogger.saveUser and
                // AppUtil.savePayment, and drops the two tables only afterward.
                if (oldVersion < 6) {
                    Cursor cursor = db.query("user", new String[]{"Id,Name,Phone,Email,login", "authtype", "createDate"}, null, null, null, null, null);

                    // With an empty user table, u keeps the values of a freshly built User and is
                    // still passed to saveUser.
                    User u = new User();

                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        u.Id = cursor.getString(0);
                        u.Name = cursor.getString(1);
                        u.Phone = cursor.getString(2);
                        u.Email = cursor.getString(3);
                        u.login = cursor.getInt(4);
                        u.AuthType = cursor.getInt(5);
                        u.CreateDate = cursor.getInt(6);
                    }
                    cursor.close();

                    ArrayList<Payment> payments = new ArrayList<>();
                    cursor = db.query("payment", new String[]{"userId", "itemType", "market", "purchaseToken", "orderId", "developerPayload", "productId", "purchaseTime"}, null, null, null, null, null);

                    // moveToNext starts before the first row, so the loop visits every payment
                    // row, and none when the table is empty.
                    while (cursor.moveToNext()) {
                        Payment payment = new Payment();
                        payment.userId = cursor.getString(0);
                        payment.itemType = cursor.getString(1);
                        payment.market = cursor.getString(2);
                        payment.purchaseToken = cursor.getString(3);
                        payment.orderId = cursor.getString(4);
                        payment.developerPayload = cursor.getString(5);
                        payment.productId = cursor.getString(6);
                        payment.purchaseTime = cursor.getLong(7);
                        payments.add(payment);
                    }
                    cursor.close();

                    ErrorLogger.saveUser(context, u);

                    for (Payment payment : payments) {
                        AppUtil.savePayment(context,payment);
                    }

                    // The drops come after the saves, so a save that throws rolls the upgrade back
                    // while both tables still exist.
                    db.execSQL("DROP TABLE user");
                    db.execSQL("DROP TABLE payment");
                }
                break;
            }

            default: {// leitner
                // Version 2 adds the ten columns one ALTER at a time, because SQLite adds one
                // column per statement. None of these calls is caught, so a failure aborts the
                // whole upgrade.
                if (newVersion >= 2 && oldVersion < 2) {
                    String alterTablequery = "ALTER TABLE tblleitner ADD Column contentText TEXT";
                    db.execSQL(alterTablequery);

                    alterTablequery = "ALTER TABLE tblleitner ADD Column translateText TEXT";
                    db.execSQL(alterTablequery);

                    alterTablequery = "ALTER TABLE tblleitner ADD Column langfrom TEXT";
                    db.execSQL(alterTablequery);

                    alterTablequery = "ALTER TABLE tblleitner ADD Column langto TEXT";
                    db.execSQL(alterTablequery);

                    alterTablequery = "ALTER TABLE tblleitner ADD Column deckTitle TEXT";
                    db.execSQL(alterTablequery);

                    alterTablequery = "ALTER TABLE tblleitner ADD Column pronounce1 TEXT";
                    db.execSQL(alterTablequery);

                    alterTablequery = "ALTER TABLE tblleitner ADD Column pronounce2 TEXT";
                    db.execSQL(alterTablequery);

                    alterTablequery = "ALTER TABLE tblleitner ADD Column extraData TEXT";
                    db.execSQL(alterTablequery);

                    alterTablequery = "ALTER TABLE tblleitner ADD Column isCompleted INTEGER";
                    db.execSQL(alterTablequery);

                    alterTablequery = "ALTER TABLE tblleitner ADD Column answer INTEGER";
                    db.execSQL(alterTablequery);


                }
                // Only a version-1 file runs this data migration. It relies on the columns the
                // version-2 step has just added in this same call.
                if (oldVersion == 1) {
                    if (oldVersion == 1) {
                        // Collects box-1 rows that already carry a sequenceId, then writes each
                        // one's sequenceId into rows still at sequenceId 0 that match the bound
                        // values.
                        Cursor c = db.rawQuery("select id,CardId,DeckId,NextLearnDate,CreatedDate,LearnedDate,sourcetype,BoxNumber,sequenceId,IsDeleted,isActive  from tblleitner where BoxNumber=1 and  sequenceId>0", null);
                        List<LeitnerRecord> leitnerRecords = new ArrayList<>();

                        // All matching rows are gathered and the cursor is closed before any
                        // update runs on tblleitner.
                        while (c.moveToNext()) {
                            HashMap cache = LeitnerCache.cache;
                            LeitnerRecord l = AppDbUtils.cursorToRecord(c, false);
                            leitnerRecords.add(l);
                        }

                        c.close();

                        for (LeitnerRecord l : leitnerRecords) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("sequenceId", l.sequenceId);
                            db.update("tblleitner", contentValues, "CardId=? and DeckId=? and sequenceId=0", new String[]{String.valueOf(l.deckId), String.valueOf(l.dictionaryId)});
                        }

                        // Rows flagged both deleted and inactive are collected, then reset to
                        // IsDeleted 0 and isActive 1. A row with IsDeleted 1 and isActive 1 keeps
                        // its flags.
                        c = db.rawQuery("select id,CardId,DeckId,NextLearnDate,CreatedDate,LearnedDate,sourcetype,BoxNumber,sequenceId,IsDeleted,isActive  from tblleitner", null);
                        leitnerRecords = new ArrayList<>();
                        c.getCount();

                        while (c.moveToNext()) {
                            HashMap cache = LeitnerCache.cache;
                            LeitnerRecord l = AppDbUtils.cursorToRecord(c, false);

                            int isDeleted = c.getInt(9);
                            int isActive = c.getInt(10);
                            if ((isDeleted == 1) && (isActive == 0))
                                leitnerRecords.add(l);

                        }
                        c.close();

                        for (LeitnerRecord l : leitnerRecords) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("IsDeleted", 0);
                            contentValues.put("isActive", 1);
                            db.update("tblleitner", contentValues, "CardId=? and DeckId=?  and id=?", new String[]{String.valueOf(l.deckId), String.valueOf(l.dictionaryId), String.valueOf(l.id)});
                        }


                        // For each live, inactive box-5 row with a LearnedDate, the highest id in
                        // its sequence is looked up, and insertPromotedRecord runs only when that
                        // id is this row's. Example: if a sequence has ids 7, 12 and 15 and only
                        // 15 passes the filter, the call runs for 15; if only 12 passes, no call
                        // runs.
                        c = db.rawQuery("select id,CardId,DeckId,NextLearnDate,CreatedDate,LearnedDate,sourcetype,BoxNumber,sequenceId  from tblleitner where IsDeleted=0 " + " and BoxNumber=5 and isActive=0 and LearnedDate is not null", null);
                        while (c.moveToNext()) {
                            HashMap cache = LeitnerCache.cache;
                            LeitnerRecord l = AppDbUtils.cursorToRecord(c, false);
                            Cursor cursor = db.rawQuery("select id  from tblleitner where sequenceId=? order by id desc limit 1", new String[]{String.valueOf(l.sequenceId)});
                            cursor.moveToFirst();
                            int fourthId = cursor.getInt(0);
                            if (fourthId == l.id)
                                LeitnerUtils.insertPromotedRecord(db, l);
                            cursor.close();
                        }

                        try {
                            // Walks every custom card and checks its sourcetype 2 rows in
                            // tblleitner. The pass is wrapped so a failure is logged and the rest
                            // of the migration still runs.
                            c = db.rawQuery("select id,wordID,dicID,word  from  tbllmycard", null);


                            while (c.moveToNext()) {

                                int wordId = c.getInt(1);
                                int dicId = c.getInt(2);
                                c.getString(3);

                                Cursor delc = db.rawQuery("select id,CardId,DeckId,IsDeleted  from tblleitner where CardId=? and DeckId=? and  sourcetype=2 ", new String[]{String.valueOf(wordId), String.valueOf(dicId)});

                                if (delc.getCount() > 0) {
                                    // rc becomes 1 at the first deleted entry, so the card goes only when it has a single, deleted entry
                                    int rc = 0;
                                    while (delc.moveToNext()) {
                                        int isdel = delc.getInt(3);

                                        if (isdel == 1) {
                                            rc = 1;
                                            break;
                                        }
                                    }

                                    // A card with one deleted row gives rc 1 against count 1 and
                                    // is removed. A card with two rows, one of them deleted, gives
                                    // rc 1 against count 2 and is kept.
                                    if (rc == delc.getCount()) {
                                        db.delete("tbllmycard", "wordid=? and dicID=? ", new String[]{String.valueOf(wordId), String.valueOf(dicId)});
                                    }
                                }

                                delc.close();
                            }
                            c.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ErrorLogger.logException("LM-deleteUnusedCardDictionaries", e);
                        }

                        // Deck-sourced rows (sourcetype 1) take their text, languages, deck title
                        // and pronunciations from the deck item the row refers to. Rows whose item
                        // is not found are left unchanged.
                        c = db.rawQuery("select id,CardId,DeckId,NextLearnDate,CreatedDate,LearnedDate,sourcetype,BoxNumber,sequenceId  from tblleitner where  sourcetype=1 ", null);
                        // Custom-card rows (sourcetype 2) are joined with tbllmycard on card and
                        // deck ids, so their text comes from the custom card itself.
                        Cursor cd = db.rawQuery("select l.id,l.CardId,l.DeckId,l.NextLearnDate,l.CreatedDate,l.LearnedDate,l.sourcetype,l.BoxNumber,l.sequenceId,m.Word,m.Translate,m.Pronounce1,m.Pronounce2,m.LangFrom,m.LangTo,m.customTranslate,m.Id  from tblleitner as l inner join tbllmycard as m on l.CardId=m.wordID and l.DeckId=m.dicID where l.sourcetype=2  ", null);

                        // One ContentValues object is reused, and clear() before each fill stops
                        // one row's values from leaking into the next update.
                        ContentValues contentValues = new ContentValues();
                        while (c.moveToNext()) {
                            HashMap cache = LeitnerCache.cache;
                            LeitnerRecord l = AppDbUtils.cursorToRecord(c, false);
                            FlashcardItem item = CardLoader.findById(context, DeckDao.getDeck(l.dictionaryId), (int) l.deckId);

                            if (item != null) {
                                contentValues.clear();
                                contentValues.put("contentText", item.subtitle);
                                contentValues.put("translateText", item.rawText);
                                contentValues.put("langfrom", item.chapter.deck.getInfo(context).langWord);
                                contentValues.put("langto", item.chapter.deck.getInfo(context).langTranslate);
                                contentValues.put("deckTitle", item.chapter.deck.Title);
                                contentValues.put("pronounce1", item.primaryLabel);
                                contentValues.put("pronounce2", item.secondaryLabel);
                                db.update("tblleitner", contentValues, "Id=?", new String[]{String.valueOf(l.id)});
                            }
                        }

                        while (cd.moveToNext()) {
                            HashMap cache = LeitnerCache.cache;
                            LeitnerRecord l = AppDbUtils.cursorToRecord(cd, false);
                            // deckTitle falls back to an empty string when DictionaryDao finds no
                            // dictionary for the row's dictionaryId.
                            String category = "";
                            Dictionary dic = DictionaryDao.getById(context, l.dictionaryId);
                            if (dic != null)
                                category = dic.getCaption();


                            contentValues.clear();
                            // Columns 9 to 15 are the tbllmycard fields that follow the nine
                            // tblleitner columns in the select list: 9 Word, 10 Translate, 11 and
                            // 12 pronunciations, 13 LangFrom, 14 LangTo, 15 customTranslate.
                            contentValues.put("contentText", cd.getString(9));
                            contentValues.put("translateText", cd.getString(10));
                            contentValues.put("langfrom", cd.getString(13));
                            contentValues.put("langto", cd.getString(14));
                            contentValues.put("deckTitle", category);
                            contentValues.put("pronounce1", cd.getString(11));
                            contentValues.put("pronounce2", cd.getString(12));
                            // customTranslate is stored as a JSON boolean: 1 becomes
                            // {"CustomTranslate":true} and any other value false.
                            JSONObject jso = new JSONObject();
                            jso.put("CustomTranslate", cd.getInt(15) == 1);
                            contentValues.put("extraData", jso.toJSONString());
                            db.update("tblleitner", contentValues, "Id=?", new String[]{String.valueOf(l.id)});
                        }

                        // Version 1 ends with the version-3 step. A version-2 file skips the data
                        // migration above and runs only that step.
                        SchemaHelper.upgradeToVersion3(db);

                    }
                } else if (oldVersion == 2) {
                    SchemaHelper.upgradeToVersion3(db);
                }
                // Version 4 runs here only when 4 is the target. When the target is 5, the next
                // block runs it instead, so it never runs twice in one upgrade.
                if (oldVersion < 4 && newVersion == 4) {
                   SchemaHelper.upgradeToVersion4(context, db);
                }
                if (oldVersion <= 4 && newVersion == 5) {
                    if (oldVersion < 4)
                        SchemaHelper.upgradeToVersion4(context, db);
                    // Created without IF NOT EXISTS, which works because the oldVersion <= 4 test
                    // only lets files from before tblbase existed reach this point.
                    db.execSQL("CREATE TABLE [tblbase]([sequenceId] INTEGER PRIMARY KEY, [contentText] TEXT, [translateText] TEXT, [langfrom] TEXT, [langto] TEXT, [deckTitle] TEXT, [pronounce1] TEXT, [pronounce2] TEXT, [extraData] TEXT, [catid] INTEGER, [cardId] INTEGER, [deckId] INTEGER, [sourceType] INTEGER, [CreatedDate] TEXT,IsDeleted INTEGER);");

                    // Copies one row per sequenceId from live rows into tblbase, leaving out rows
                    // with IsDeleted 1. The sequenceId primary key allows one row per sequence.
                    db.execSQL("insert into tblbase(sequenceId,contentText,translateText,langfrom,langto,deckTitle,pronounce1,pronounce2,extraData,catid,cardId,deckId,sourceType,CreatedDate,IsDeleted) " +
                            "select sequenceId,contentText,translateText,langfrom,langto,deckTitle,pronounce1,pronounce2,extraData,catid,cardId,deckId,sourceType,CreatedDate,IsDeleted from tblleitner where IsDeleted=0 group by sequenceId HAVING MIN(id)");

                    // Once tblbase holds the content, it is cleared from every tblleitner row.
                    // deckTitle, catid, ids and the scheduling fields keep their values.
                    db.execSQL("update tblleitner set contentText=null,translateText=null,langfrom=null,langto=null,pronounce1=null,pronounce2=null,extraData=null,CreatedDate=null");
                    // Deleted rows are removed last. Since tblbase was filled only from live rows,
                    // their content goes with them.
                    db.execSQL("delete from tblleitner where IsDeleted=1");
                }
                break;
            }

        }

    }
}
