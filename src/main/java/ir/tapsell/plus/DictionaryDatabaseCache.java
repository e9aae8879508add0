/*
 * Caches SQLiteDatabase handles by dictionary id behind one synchronized method, so concurrent
 * readers share a single handle per file instead of opening their own.
 */
package ir.tapsell.plus;

import android.database.sqlite.SQLiteDatabase;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.PicodicApp;

import java.util.HashMap;

/**
 * Keeps one read-only handle per downloaded dictionary file, so the readers do not reopen the
 * file on every lookup. A handle that a reader closed is opened again on the next request.
 */
public final class DictionaryDatabaseCache {
    private final HashMap<Integer, SQLiteDatabase> databases = new HashMap<>();

    /**
     * The dictionary's SQLite file (dic.getLocalPath) opened read-only, or null when the
     * dictionary is null or its file cannot be opened.
     */
    public synchronized SQLiteDatabase openDictionaryDatabase(Dictionary dic) {
        if (dic == null) {
            return null;
        }
        // A cached handle is reused only while it is open; a closed one falls through and is
        // replaced by a new open.
        SQLiteDatabase db = databases.get(dic.getId());
        if (db != null && db.isOpen()) {
            return db;
        }
        try {
            db = SQLiteDatabase.openDatabase(dic.getLocalPath(PicodicApp.instance), null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure any stale entry is dropped, so the next call tries to open the file
            // again.
            databases.remove(dic.getId());
            return null;
        }
        databases.put(dic.getId(), db);
        return db;
    }
}
