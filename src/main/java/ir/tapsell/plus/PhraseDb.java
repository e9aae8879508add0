/*
 * Loads one category's phrases from the installed phrase database into a single flat list for
 * display. getPhrases opens the database through open, walks the category's subcategories in id
 * order, and after each subcategory header appends that group's phrases, so headers and phrases
 * alternate in the list. Every call opens and closes its own connection.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calrirel.picodic.phrasebook.SubCategory;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads phrase.db in the phrase install directory. tblcategory(id, name, imageName) lists the
 * categories; tblsubcategory(id, categoryid, name) groups the phrases of a category, and
 * tblphrase(id, subcategoryid, fa, &lt;language code&gt;...) holds each phrase in Persian and in
 * every phrasebook language, one column a language.
 */
public final class PhraseDb {

    /**
     * Builds the path to phrase.db under the phrase install directory and opens it without a
     * create flag, so a missing file throws; getPhrases catches that.
     */
    public static SQLiteDatabase open(Context context) {
        String path = new File(AppDbUtils.getPhraseInstallDir(context), "phrase.db").getAbsolutePath();
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * The phrases of a category in lang, each group headed by its subcategory title. A missing
     * database or language column gives an empty list.
     */
    public static ArrayList<SubCategory> getPhrases(Context context, int categoryId, String lang) {
        ArrayList<SubCategory> rows = new ArrayList<>();
        // Keeps only letters and underscores from lang, because it is joined into the SQL as a
        // column name rather than bound as an argument; for example "en-US" becomes "enUS".
        String column = lang.replaceAll("[^A-Za-z_]", "");
        SQLiteDatabase db = null;
        try {
            db = open(context);
            Cursor groups = db.rawQuery("select id, name from tblsubcategory where categoryid=? order by id",
                    new String[]{String.valueOf(categoryId)});
            while (groups.moveToNext()) {
                int groupId = groups.getInt(0);
                rows.add(new SubCategory(groupId, groups.getString(1)));
                // One query runs for each subcategory; the third column selected is the phrase in
                // the requested language, next to the Persian text.
                Cursor phrases = db.rawQuery("select id, fa, " + column + " from tblphrase where subcategoryid=? order by id",
                        new String[]{String.valueOf(groupId)});
                while (phrases.moveToNext()) {
                    rows.add(new SubCategory(new SpeakData(phrases.getInt(0), phrases.getString(1), phrases.getString(2), lang)));
                }
                phrases.close();
            }
            groups.close();
        } catch (Exception e) {
            ErrorLogger.logException("PhraseDb-getPhrases", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return rows;
    }
}
