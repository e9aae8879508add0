/*
 * Reads word entries from per-dictionary SQLite databases. Each lookup opens the database through
 * the cache from PrivacyManager.getDatabaseCache(), gets its SQL and bind arguments from
 * buildQuery, and turns each row into a DictionaryEntry with readEntry, which can drop a row by
 * returning null. Exceptions are caught and passed to reportError, which logs one diagnostic line
 * about the dictionary file, so lookups return null or an empty or partial list instead of
 * throwing. getEntry closes the database only on request, lookup leaves it open and lookupExact
 * closes it after a successful read.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public class DictionaryReader extends DictionarySearch {
    /**
     * Builds one diagnostic line and logs it through ErrorLogger, using a generic exception when e
     * is null. Everything runs inside a catch of Throwable, so reporting never throws back into
     * the failed lookup that called it.
     */
    public static void reportError(Context context, Exception e, String fromWhere, Dictionary dic, String word) {
        Preconditions2.checkNotNullParameter(dic, "dic");
        Preconditions2.checkNotNullParameter(word, "word");
        try {
            boolean exists = dic.exists(context);
            String localPath = dic.getLocalPath(context);
            // Stays 0 when the file does not exist or its length cannot be read.
            long dictionarySize = 0;
            if (exists) {
                try {
                    File file = new File(localPath);
                    dictionarySize = file.length();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }

            // Lists the database directory so files named after this dictionary's file can be
            // added to the report.
            String path = StoragePaths.storageHelper.getDbDir(context);
            ArrayList<File> files = new ArrayList<>();
            File f = new File(path);
            // listFiles returns null when the directory is missing or unreadable, and the check
            // below then treats it like an empty folder.
            File[] listFile = f.listFiles();
            if (listFile != null && listFile.length != 0) {
                for (File file : listFile) {
                    String name = file.getName();
                    Preconditions2.checkNotNullExpressionValue(name, "getName(...)");
                    String fileName = dic.getFileName();
                    Preconditions2.checkNotNullExpressionValue(fileName, "getFileName(...)");
                    // Case-sensitive prefix match, so for file name dic.db both dic.db and
                    // dic.db-journal are listed.
                    if (StringsKt.startsWith(name, fileName, false)) {
                        files.add(file);
                    }
                }
            }
            StringBuilder nearFiles = new StringBuilder();
            if (files.size() > 0) {
                for (int i = 0, max = files.size(); i < max; ++i) {
                    // Each file adds name[length], so two files give for example
                    // dic.db[2048],dic.db-journal[0], with a trailing comma.
                    nearFiles.append((files.get(i)).getName()).append('[').append((files.get(i)).length()).append(']').append(",");
                }
            }
            String info = dic.getCaption() +
                    ",word:" + word +
                    ",exists:" + exists +
                    ",size:" + dictionarySize +
                    ",path:" + localPath;
            if (nearFiles.length() > 0) {
                info += ",near names:" + nearFiles;
            }
            if (e != null) {
                ErrorLogger.logError(fromWhere, info, e);
            }
            else {
                ErrorLogger.logError(fromWhere, info, new Exception("error in read dic"));
                TextUtils.isEmpty("error in read dic");
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Fetches the row whose s_id equals id from dictionary dictionaryId, returning null when the
     * dictionary is unknown, its database cannot be opened, no row matches, readEntry rejects the
     * row or an exception was reported.
     */
    @Override
    public DictionaryEntry getEntry(Context context, int id, int dictionaryId, boolean closeDatabase) {
        Dictionary dic;
        dic = DictionaryDao.getById(context, dictionaryId);
        if (dic == null)
            return null;
        String localPath = dic.getLocalPath(context);
        DictionaryEntry result = null;
        try {
            SQLiteDatabase db = PrivacyManager.getDatabaseCache().openDictionaryDatabase(dic);
            if (db == null) return null;
            // id is an int, so it is concatenated as a numeric literal, and limit 1 gives at most
            // one row.
            Cursor cursor = db.rawQuery("select s_id,wname,wmean from word where s_id =" + id + " limit 1", null);
            DictionaryEntry found = null;
            while (cursor.moveToNext()) {
                Preconditions2.checkNotNull(localPath);
                // searchTerm is null here, so readEntry skips its space rule and only shortens a
                // '|' list to its first item.
                found = readEntry(cursor, dic, localPath, null);
            }
            cursor.close();
            // Only when the caller asks; otherwise the database is left open.
            if (closeDatabase)
                db.close();
            result = found;
        } catch (Exception e) {
            reportError(context, e, "DictionaryReader-GetEntry", dic, "id:" + id);
        }
        return result;
    }


    @Override
    public LookupResult lookupPhrase(Context context, int dictionaryId, String word) {
        Preconditions2.checkNotNullParameter(word, "word");
        return null;
    }

    /**
     * Returns up to limit matches for word in the order buildQuery sets, leaving out rows
     * readEntry rejects. A database that cannot be opened is reported and gives an empty list; an
     * exception while reading returns the entries gathered so far.
     */
    @Override
    public ArrayList lookup(Context context, Dictionary dic, String word, int limit) {
        Preconditions2.checkNotNullParameter(dic, "dic");
        Preconditions2.checkNotNullParameter(word, "word");
        String.valueOf(limit);
        String localPath = dic.getLocalPath(context);
        ArrayList list = new ArrayList();
        try {
            SQLiteDatabase db = PrivacyManager.getDatabaseCache().openDictionaryDatabase(dic);
            if (db == null) {
                reportError(context, null, "DictionaryReader-lookup", dic, word);
                return list;
            }

            // exact is false, so the patterns carry % wildcards as chosen per dictionary in
            // buildQuery.
            CommandData commandData = buildQuery(dic, word, limit, false, true);
            String[] args = commandData.args;
            Cursor cursor = db.rawQuery(commandData.command, args);
            while (cursor.moveToNext()) {
                Preconditions2.checkNotNull(localPath);
                DictionaryEntry entry = readEntry(cursor, dic, localPath, word);
                if (entry != null)
                    list.add(entry);
            }
            cursor.close();
        } catch (Exception e) {
            reportError(context, e, "DictionaryReader-lookup", dic, word);
        }
        return list;
    }

    /**
     * Returns the first row of an exact query with limit 1, or null when nothing matches, the
     * database cannot be opened, readEntry rejects the row or an error is reported.
     */
    @Override
    public final DictionaryEntry lookupExact(Context context, Dictionary dic, String word, boolean reverseSearch, boolean exactMatch) {
        Preconditions2.checkNotNullParameter(word, "word");
        if (dic == null)
            return null;
        DictionaryEntry result = null;
        String localPath = dic.getLocalPath(context);
        SQLiteDatabase db;
        try {
            db = PrivacyManager.getDatabaseCache().openDictionaryDatabase(dic);
            if (db == null) return null;
            CommandData commandData = buildQuery(dic, word, 1, true, exactMatch);
            String[] args = commandData.args;
            Cursor cursor = db.rawQuery(commandData.command, args);
            // With no rows the result stays null.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                Preconditions2.checkNotNull(localPath);
                result = readEntry(cursor, dic, localPath, word);
            }
            cursor.close();
            // Reached only on success; after an exception the database is not closed here.
            db.close();
        } catch (Exception e) {
            reportError(context, e, "DictionaryReader-lookupExact", dic, word);
        }
        return result;
    }

    /**
     * Chooses SQL and bind arguments by dictionary id and source language. exact swaps like
     * patterns with % for exact ones, and limit is appended to the SQL as a number. Every query
     * selects s_id, wname, wmean in that order, which readEntry reads by index.
     */
    public CommandData buildQuery(Dictionary dic, String word, int limit, boolean exact, boolean direction) {
        Preconditions2.checkNotNullParameter(dic, "dic");
        Preconditions2.checkNotNullParameter(word, "word");
        String wildCard;
        if (exact) {
            wildCard = "";
        }
        else {
            wildCard = "%";
        }
        String[] params;
        String command;
        if (OcrSupportedLanguages.supportedIds.contains(dic.getId())) {
            // entries of these dictionaries may hold several '|'-separated words
            if (exact) {
                // Exact search for go binds go|%, %|go, %|go|% and go, matching go as the first,
                // last, a middle or the only item of the list.
                params = new String[]{
                        word + "|%",
                        "%|" + word,
                        "%|" + word + "|%",
                        word};
                command = "select s_id,wname,wmean from word where wname like ? or  wname like ? " +
                        " or wname like ? or  wname = ? order by wname collate nocase limit " + limit;
            }
            else {
                // Prefix search for go binds go% and %|go%, matching a list whose first or any
                // later item starts with go.
                params = new String[]{word + "%", "%|" + word + "%"};
                command = "select s_id,wname,wmean from word where wname like ? or  wname like ? " +
                        " order by wname collate nocase limit " + limit;
            }
        } else if (StringsKt.equals(dic.getLangFrom(), "ar", true)) {

            String arabicYeh = "\u064a";
            String persianYeh = "\u06cc";
            String arabicKaf = "\u0643";
            String persianKaf = "\u06a9";

            // Binds both the typed word and a copy with Persian yeh and kaf turned into their
            // Arabic forms, so either spelling in the data matches.
            String arabicWord = word.replace(persianYeh.charAt(0), arabicYeh.charAt(0));
            arabicWord = arabicWord.replace(persianKaf.charAt(0), arabicKaf.charAt(0));

            // Under exact the wildcard is empty, so = compares whole values.
            String operator = exact ? "=" : "like";
            String option = " ?";
            params = new String[]{word + wildCard, arabicWord + wildCard};
            // This branch and the id 120 branch sort by wname without collate nocase, unlike the
            // others.
            command = "select s_id,wname,wmean from word where " +
                    "wname " + operator + option + " or wname " + operator + option +
                    " order by wname limit " + limit;
        } else if (dic.getId() == 120) {
            String operator = exact ? "=" : "like";
            String option = " ?";
            String joinedWord = StringsKt.replace(word, " ", "\u200c ", false);
            params = new String[]{word + wildCard, joinedWord + wildCard};
            command = "select s_id,wname,wmean from word where wname " + operator + option + " or wname "
                    + operator + option + " " +
                    " order by wname limit " + limit;
        } else {
            String operator = exact ? "=" : "like";
            String option = " ?";

            // Ids 114 and 31 match the word anywhere, as in %go%; under exact both wildcards are
            // empty and = is used.
            if (dic.getId() == 114 || dic.getId() == 31) {
                word = wildCard + word + wildCard;
            } else if (dic.getId() == 121 || dic.getId() == 124) {

                String arabicYeh = "\u064a";
                String persianYeh = "\u06cc";
                String arabicKaf = "\u0643";
                String persianKaf = "\u06a9";

                // Ids 121 and 124 bind only the Arabic-letter form, not the word as typed.
                String arabicWord = word.replace(persianYeh.charAt(0), arabicYeh.charAt(0));
                arabicWord = arabicWord.replace(persianKaf.charAt(0), arabicKaf.charAt(0));

                word = arabicWord + wildCard;
            } else {
                // Every other dictionary gets a plain prefix match.
                word = word + wildCard;
            }
            params = new String[]{word};
            command = "select s_id,wname,wmean from word where wname " + operator + option +
                    " order by wname collate nocase limit " + limit;
        }
        return new CommandData(command, params);
    }

    /**
     * Maps one cursor row to a DictionaryEntry, taking the word from column 1, the id from column
     * 0 and the meaning from column 2. Returns null so callers drop the row, either through the
     * space rule below or when a type 12 meaning decodes to empty text.
     */
    public DictionaryEntry readEntry(Cursor cursor, Dictionary dic, String filePath, String searchTerm) {
        Preconditions2.checkNotNullParameter(dic, "dic");
        DictionaryEntry entry = new DictionaryEntry();
        entry.trimPrefix = cursor.getString(1);
        // For these dictionaries a stored word such as run out|exhaust is shortened to its first
        // item, run out.
        if (OcrSupportedLanguages.supportedIds.contains(dic.getId())) {
            if (entry.trimPrefix != null && entry.trimPrefix.length() != 0) {
                String word = entry.trimPrefix;
                Preconditions2.checkNotNullExpressionValue(word, "Word");
                if (StringsKt.contains(word, '|', false)) {
                    String word2 = entry.trimPrefix;
                    Preconditions2.checkNotNullExpressionValue(word2, "Word");
                    Iterable parts = (Iterable) StringsKt.split(word2, new char[]{'|'}, false, 0);
                    ArrayList trimmedParts = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                    for (String item : (Iterable<String>) parts) {
                        trimmedParts.add(StringsKt.trim((CharSequence) item).toString());
                    }
                    // When that first item holds a space, the row is kept only if the whole stored
                    // value starts with searchTerm, ignoring case: searching run keeps run
                    // out|exhaust, searching exh drops it. A null searchTerm skips this check.
                    if (StringsKt.contains((CharSequence) trimmedParts.get(0), ' ', false) && searchTerm!=null) {
                        String word3 = entry.trimPrefix;
                        Preconditions2.checkNotNullExpressionValue(word3, "Word");
                        if (!StringsKt.startsWith(word3, searchTerm, true)) {
                            return null;
                        }
                    }
                    String word4 = entry.trimPrefix;
                    Preconditions2.checkNotNullExpressionValue(word4, "Word");
                    String word5 = entry.trimPrefix;
                    Preconditions2.checkNotNullExpressionValue(word5, "Word");
                    // Cuts before the first '|', so a|b|c becomes a.
                    String substring = word4.substring(0, StringsKt.indexOf(word5, '|', 0, false));
                    Preconditions2.checkNotNullExpressionValue(substring, "substring(...)");
                    entry.trimPrefix = substring;
                }
            }
        }
        entry.entryId = cursor.getInt(0);
        entry.dictionaryId = dic.getId();
        // extra holds the database file path the caller passed in.
        entry.extra = filePath;
        // For type 12 the blob in column 2 goes through AppUtil.decompress and is decoded as UTF-8
        // into html; other types leave html unset.
        if (dic.getType() == 12) {
            byte[] data = cursor.getBlob(2);
            byte[] meanByte = AppUtil.decompress(data);
            String html = new String(meanByte, Charsets2.UTF_8);
            entry.html = html;
            if (TextUtils.isEmpty(html))
                return null;
        }
        return entry;
    }
}
