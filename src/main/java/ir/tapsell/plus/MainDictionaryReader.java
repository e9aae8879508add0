/*
 * Looks up words in one SQLite dictionary file whose path comes from
 * StoragePaths.getDictionaryDbPath. Each method opens its own handle, queries tblwords (getEntry
 * also reads Sentence), turns rows into DictionaryEntry or LookupResult objects and closes the
 * handle. Dictionary id 1 selects wordtype 1 rows, matched also on their four verb-form columns.
 * Any other id selects wordtype 2 and, in prefix search, Persian spelling variants. Query errors
 * are caught: lookup, lookupExact and getEntry pass them to logError, which adds the file's
 * existence and size, while lookupPhrase only prints them.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainDictionaryReader extends DictionarySearch {

    /**
     * Column order is a contract with readEntry, which reads by position: 0 id, 1 word, 2
     * translation blob, 3 ph_am, 4 ph_en, 5 to 8 the verb forms, 9 wordType. Reordering or
     * inserting a column here shifts every field readEntry fills.
     */
    public final String columns = " id,word,translation,ph_am,ph_en,PastSimple,PastParticiple,ThirdPersonSingular,PresentParticiple,wordType ";

    /**
     * Prefix search returning at most sugLength entries ordered by word. The list is empty, never
     * null, when nothing matches or an error is caught.
     */
    @Override
    public final ArrayList lookup(Context context, Dictionary dic, String word, int sugLength) {
        ArrayList result;
        Intrinsics.checkNotNullParameter(dic, "dic");
        Intrinsics.checkNotNullParameter(word, "word");
        result = new ArrayList();
        try {
            // Only the id decides the branch: 1 searches wordtype 1, and every other id searches
            // wordtype 2.
            boolean isEnglishTable = (dic.getId() == 1);
            ArrayList args = new ArrayList();
            String query = columns;
            if (isEnglishTable) {
                // The same prefix is bound five times, once per placeholder, so a row matches when
                // its word or any verb form starts with it. For example, "wen" finds a row whose
                // PastSimple is "went".
                args.add(word + "%");
                args.add(word + "%");
                args.add(word + "%");
                args.add(word + "%");
                args.add(word + "%");
                // sugLength is an int joined into the SQL text, so it is not bound as an argument.
                query = "select " + query
                        + " from tblwords where (word like ? or PastSimple like ? or PastParticiple like ?  or ThirdPersonSingular like ? or PresentParticiple like ?) and wordtype=" + "1"
                        + " order by word limit " + sugLength;
            } else {
                String correctedWord = Constants.normalizeArabicChars(word);
                Intrinsics.checkNotNullExpressionValue(correctedWord, "correctPersian(...)");
                args.add(correctedWord + "%");
                // An empty word makes charAt(0) throw; the catch below logs it and the empty list
                // is returned.
                boolean hasAlef = correctedWord.charAt(0) == '\u0622' || correctedWord.charAt(0) == '\u0627';
                if (hasAlef) {
                    // also search with the other alef form (alef-madda <-> plain alef)
                    int alefChar = correctedWord.charAt(0) != '\u0627' ? 1575 : 1570;
                    StringBuilder builder = new StringBuilder(correctedWord);
                    builder.setCharAt(0, (char) (alefChar));
                    args.add(builder + "%");
                }
                // Adds a variant with U+06CC U+06CC replaced by U+0626 U+06CC. With an alef
                // variant present, both existing arguments, which already end in %, are rewritten,
                // giving four arguments; otherwise one is added, giving two.
                if (StringsKt.contains(correctedWord, "\u06cc\u06cc", false)) {
                    if (hasAlef) {
                        args.add(StringsKt.replace((String) args.get(0), "\u06cc\u06cc", "\u0626\u06cc", false));
                        args.add(StringsKt.replace((String) args.get(1), "\u06cc\u06cc", "\u0626\u06cc", false));
                    } else {
                        args.add(StringsKt.replace(correctedWord, "\u06cc\u06cc", "\u0626\u06cc", false) + "%");
                    }
                }
                query = "";
                // The number of OR'd placeholders must equal the number of arguments: 1 for a
                // plain word, 2 when one variant rule applies, 4 when both apply.
                switch (args.size()) {
                    case 1:
                        query = "select " + columns + " from tblwords where word like ? and wordtype=" + "2" + " order by word limit " + sugLength;
                        break;
                    case 2:
                        query = "select " + columns + " from tblwords where (word like ? or word like ?) and wordtype=" + "2" + " order by word limit " + sugLength;
                        break;
                    case 3:
                        query = "select " + columns + " from tblwords where (word like ? or word like ? or word like ?) and wordtype=" + "2" + " order by word limit " + sugLength;
                        break;
                    case 4:
                        query = "select " + columns + " from tblwords where (word like ? or word like ? or word like ? or word like ?) and wordtype=" + "2" + " order by word limit " + sugLength;
                        break;
                }
            }
            SQLiteDatabase mainDb = SQLiteDatabase.openDatabase(StoragePaths.getDictionaryDbPath(context), null, 16);
            Cursor mainCursor = mainDb.rawQuery(query, (String[]) args.toArray(new String[0]));
            // Rows whose translation decodes to nothing make readEntry return null and are
            // skipped. So fewer than sugLength entries can come back even when more rows matched.
            while (mainCursor.moveToNext()) {
                String extra = mainDb.getPath();
                Intrinsics.checkNotNullExpressionValue(extra, "getPath(...)");
                DictionaryEntry entry = readEntry(mainCursor, extra);
                if (entry != null) {
                    result.add(entry);
                }
            }
            mainCursor.close();
            mainDb.close();
        } catch (Exception e) {
            logError(context, e, "MainDictionaryReader-lookup");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Hands the error to ErrorLogger under the given type with a detail such as
     * mainDic,exists:true,size:1048576. Any failure while doing so is printed and swallowed, so
     * logging never throws back to the caller.
     */
    public static void logError(Context context, Exception e, String type) {
        try {
            File mainDbFile = new File(StoragePaths.getDictionaryDbPath(context));
            long size = 0;
            boolean exist = mainDbFile.exists();
            if (exist) {
                try {
                    // Length is read only for an existing file; otherwise the size is reported as
                    // 0.
                    size = mainDbFile.length();
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
            ErrorLogger.logError(type, "mainDic,exists:" + exist+",size:"+size, e);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Returns one entry for an exact, case-insensitive match. It returns null when dict is null,
     * when nothing matches, when the translation is empty, or when an error is caught.
     */
    @Override
    public final DictionaryEntry lookupExact(Context context, Dictionary dict, String word, boolean strictSearch, boolean caseSensestive) {
        DictionaryEntry result = null;
        Intrinsics.checkNotNullParameter(word, "word");
        // Checked before the database is opened, so a null dict costs no I/O.
        if (dict == null) {
            return null;
        }
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(StoragePaths.getDictionaryDbPath(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
            int dicId = dict.getId();

            int wordType = dicId == 1 ? 1 : 2;

            String sql;
            String[] params;
            // Strict search also matches the verb-form columns and keeps the row with the longest
            // translation blob; e.g. "went" can return the row whose PastSimple is went.
            if (strictSearch) {
                sql = "select " + this.columns + " from tblwords where wordtype=" + wordType + " and (word=? collate nocase or PastSimple=? collate nocase or PastParticiple=? collate nocase or ThirdPersonSingular=? collate nocase or PresentParticiple=? collate nocase) order by length(translation) desc limit 1 ";
                params = new String[]{word, word, word, word, word};
            } else {
                // readEntry reads this select * by position, so it maps correctly only while
                // tblwords' own column order equals columns. Several rows may match; only the
                // first is read.
                sql = "select * from tblwords where wordtype=" + wordType + " and word=? collate nocase";
                params = new String[]{word};
            }
            Cursor cur = db.rawQuery(sql, params);

            if (cur.getCount() > 0) {
                cur.moveToFirst();
                String extra = db.getPath();
                Intrinsics.checkNotNullExpressionValue(extra, "getPath(...)");
                result = readEntry(cur, extra);
            }
            cur.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            logError(context, e, "MainDictionaryReader-lookupExact");
        }
        return result;
    }

    /**
     * Loads one row by id plus its example sentences. Unlike the other lookups it never returns
     * null: when no row has that id, the new DictionaryEntry comes back without row data. The open
     * call sits outside the try, so a failure to open the database reaches the caller instead of
     * logError.
     */
    @Override
    public final DictionaryEntry getEntry(Context context, int id, int dicType, boolean someBool) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(StoragePaths.getDictionaryDbPath(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
        Intrinsics.checkNotNullExpressionValue(db, "openDatabase(...)");
        DictionaryEntry entry = new DictionaryEntry();
        try {
            // This select lists word, translation and id first, a different order from columns,
            // which is why the row is mapped here with its own indexes rather than through
            // readEntry.
            Cursor cur = db.rawQuery("select word,translation,id,ph_am,ph_en,PastSimple,PastParticiple,ThirdPersonSingular,PresentParticiple,wordType from tblwords where id=" + id + " limit 1", null);
            Intrinsics.checkNotNullExpressionValue(cur, "rawQuery(...)");
            if (cur.moveToNext()) {

                entry.trimPrefix = cur.getString(0);
                byte[] zipData = cur.getBlob(1);
                // A missing or empty blob gives html "" here and the entry is still returned,
                // whereas readEntry would drop it.
                if (zipData != null && zipData.length > 0) {
                    byte[] data = AppUtil.decompress(zipData);
                    try {
                        // keeps the checked catch below legal for javac
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        entry.html = new String(data, Charsets2.UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    entry.html = "";
                }
                entry.entryId = cur.getInt(2);
                entry.audioPath = cur.getString(3);
                entry.romanization = cur.getString(4);
                entry.imagePath = cur.getString(5);
                entry.notes = cur.getString(6);
                entry.example = cur.getString(7);
                entry.category = cur.getString(8);
                entry.dictionaryId = cur.getInt(9);
                entry.extra = db.getPath();

            }
            cur.close();
            // The word's examples, which the installation indexes on wordID.
            Cursor examples = db.rawQuery("select sentence,translation from Sentence where wordID=?", new String[]{String.valueOf(entry.entryId)});
            while (examples.moveToNext()) {
                com.calrirel.picodic.Sentence sentence = new com.calrirel.picodic.Sentence();
                // The index is the media size before the add, so sentences are numbered upward
                // from the list's starting size in query order.
                sentence.index = entry.media.size();
                sentence.text = examples.getString(0);
                sentence.translation = examples.getString(1);
                entry.media.add(sentence);
            }
            examples.close();
            // The handle was opened for this call alone, so it is closed whatever someBool says.
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            logError(context,e,"MainDictionaryReader-GetWord");
        }

        return entry;
    }


    /**
     * Maps the current row, which must already be positioned and follow the columns order, into a
     * DictionaryEntry tagged with extra. The translation blob is decompressed with
     * AppUtil.decompress and decoded as UTF-8. It returns null when the blob is null or empty, or
     * when the decoded text is empty.
     */
    public static DictionaryEntry readEntry(Cursor mainCursor, String extra) {
        DictionaryEntry entry = new DictionaryEntry();
        entry.trimPrefix = mainCursor.getString(1);
        byte[] zipData = mainCursor.getBlob(2);
        if (zipData != null && zipData.length != 0) {
            byte[] data = AppUtil.decompress(zipData);
            try {
                // keeps the checked catch below legal for javac
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                entry.html = new String(data, Charsets2.UTF_8);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            entry.html = "";
        }
        entry.entryId = mainCursor.getInt(0);
        entry.audioPath = mainCursor.getString(3);
        entry.romanization = mainCursor.getString(4);
        entry.imagePath = mainCursor.getString(5);
        entry.notes = mainCursor.getString(6);
        entry.example = mainCursor.getString(7);
        entry.category = mainCursor.getString(8);
        entry.dictionaryId = mainCursor.getInt(9);
        entry.extra = extra;
        if (TextUtils.isEmpty(entry.html)) {
            return null;
        }
        return entry;
    }

    /**
     * Finds the first row whose word equals the input ignoring case, in any wordtype. It builds a
     * LookupResult from dicId, which the query does not use, and the row's ph_en then ph_am, the
     * reverse of the select order. It returns null when nothing matches or any Throwable is
     * caught.
     */
    @Override
    public final LookupResult lookupPhrase(Context context, int dicId, String word) {
        Intrinsics.checkNotNullParameter(word, "word");
        LookupResult result = null;
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(StoragePaths.getDictionaryDbPath(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
            Intrinsics.checkNotNullExpressionValue(db, "openDatabase(...)");
            Cursor cur = db.rawQuery("select id,ph_am,ph_en from tblwords where word = ? collate nocase limit 1", new String[]{word});
            if (cur.moveToFirst()) {
                result = new LookupResult(dicId, cur.getString(2), cur.getString(1), "", "");
            }
            cur.close();
            db.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }
}
