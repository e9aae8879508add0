/*
 * Keeps the user's per-deck progress in a local SQLite database and the deck catalogue in memory.
 * The catalogue is parsed from the decks.json asset into the static decks list and the id-keyed
 * decksById map, and getDeck loads it on demand. Most database methods open a fresh UserDbHelper
 * through openHelper, query or write deck-keyed tables such as tblwordextras and tblexamresults,
 * and close it before returning. The count helpers and wordExtraExists instead take an already
 * open SQLiteDatabase and leave closing it to the caller.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.flashcard.ActivityDeckSetting;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class DeckDao {


    /**
     * Catalogue parsed from decks.json. A null or empty list makes loadDecks parse the asset again
     * and replace the list.
     */
    public static List decks = new ArrayList();

    /**
     * Deck lookup by Id, filled alongside decks. Entries are only added, so a reload overwrites
     * entries that have the same id.
     */
    public static final HashMap decksById = new HashMap<>();

    /**
     * کارت‌های یک دسته را به دسته مورد نظر منتقل می‌کند
     *
     * @param app  برنامه
     * @param from دسته مبدأ
     * @param to   دسته مقصد
     */
    public static void moveToDeck(PicodicApp app, Deck from, Deck to) {
        // Repoints every row tagged with the source deck id to the target id in five tables. Each
        // update commits on its own, so if one throws, the tables updated before it keep the new
        // deck id.
        UserDbHelper helper = openHelper(app);
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("deckid", to.Id);

        db.update("tblwordextras", values, "deckid=? ", new String[]{String.valueOf(from.Id)});
        db.update("tblexerciseitemsextras", values, "deckid=? ", new String[]{String.valueOf(from.Id)});
        db.update("tblexerciseresults", values, "deckid=? ", new String[]{String.valueOf(from.Id)});
        db.update("tblexamresults", values, "deckid=? ", new String[]{String.valueOf(from.Id)});
        db.update("tblfavorite", values, "deckid=? ", new String[]{String.valueOf(from.Id)});

        db.close();
    }

    public static Deck getDeck(int id) {
        // Triggers the catalogue load, so the first lookup may read and parse decks.json. An id
        // that is not in the map returns null.
        loadDecks(PicodicApp.instance);
        return (Deck) decksById.get(id);
    }

    public static UserDbHelper openHelper(Context context) {
        // A null context falls back to the application instance. Each call builds a new helper, so
        // callers must close what they open.
        if (context != null)
            return new UserDbHelper(context, 0);
        return new UserDbHelper(PicodicApp.instance, 0);
    }

    /**
     * اطلاعات تمامی دسته‌های استفاده شده توسط کاربر را بر می گرداند
     */
    public static ArrayList getAllDecks(Context context) {
        ArrayList result = new ArrayList();
        SQLiteOpenHelper helper = openHelper(context);
        SQLiteDatabase database = helper.getReadableDatabase();

        Cursor c = database.query("tbldecks",
                new String[]{"id"}, null, null, null, null, null);
        // Each stored id is resolved against the in-memory catalogue, so an id absent from
        // decks.json adds a null entry to the result.
        while (c.moveToNext()) {
            Deck deck = getDeck(c.getInt(0));
            result.add(deck);
        }
        c.close();
        helper.close();

        return result;
    }

    public static int getExamAnswerCount(SQLiteDatabase db, Chapter chapter) {
        // latest answer count recorded for exam type 9999
        Cursor cursor = db.rawQuery(
                "select answercount from tblexamresults where deckid=? and chapterid=? and examtype=? order by timestamp desc limit 1",
                new String[]{String.valueOf(chapter.deck.Id),
                        String.valueOf(chapter.chapterId), String.valueOf(9999)
                });

        int count = 0;
        // An empty cursor leaves the default 0, so a chapter with no recorded exam reports zero
        // answers.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    public static int getLearnedCount(SQLiteDatabase db, Chapter chapter) {
        // Counts words flagged learned=1 in this chapter, and the caller owns db and closes it.
        // count() returns one row even when nothing matches, which gives 0.
        Cursor cursor = db.rawQuery("select count(wordid) from tblwordextras where deckid=? and chapterid=? and learned=1",
                new String[]{String.valueOf(chapter.deck.Id), String.valueOf(chapter.chapterId)
        });

        int count = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    public static int getReviewedCount(SQLiteDatabase db, Chapter chapter) {
        // Uses the same query as getLearnedCount but on the reviewed flag. For example, three
        // reviewed words in the chapter return 3.
        Cursor cursor = db.rawQuery("select count(wordid) from tblwordextras where deckid=? and chapterid=? and reviewed=1",
                new String[]{String.valueOf(chapter.deck.Id), String.valueOf(chapter.chapterId)
        });

        int count = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    public static void insertDeck(PicodicApp app, Deck deck) {
        SQLiteOpenHelper helper = openHelper(app);
        SQLiteDatabase database = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only id and caption go into tbldecks. deckExists checks this same table by id.
        values.put("id", deck.Id);
        values.put("caption", deck.Title);
        database.insert("tbldecks", null, values);

        helper.close();
    }

    public static boolean deckExists(Context context, Deck deck) {
        SQLiteOpenHelper helper = openHelper(context);
        SQLiteDatabase database = helper.getReadableDatabase();

        Cursor c = database.query("tbldecks",
                new String[]{"id"}, "id=?", new String[]{String.valueOf(deck.Id)}, null, null, null);

        // Any row carrying the deck's id counts as present. The cursor and helper are both closed
        // before returning.
        boolean exists = c.getCount() > 0;
        c.close();
        helper.close();
        return exists;
    }

    public static void loadDecks(ContextWrapper context) {
        // Parsing runs only while the list is null or empty, and after a load with decks, later
        // calls return at once. An asset holding an empty array leaves the list empty, so every
        // later call parses it again.
        if (decks == null || decks.size() == 0) {
            String json = FileUtils.readAssetText(context, "decks.json");
            decks = JSON.parseArray(json, Deck.class);
            for (Deck deck : (Iterable<Deck>) decks) {
                decksById.put(deck.Id, deck);
            }
        }
    }

    public static void deleteDeckData(ActivityDeckSetting setting, Deck deck) {
        UserDbHelper helper = openHelper(setting);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removes the deck's rows from four tables: word extras, exercise item extras, exercise
        // results and exam results.
        db.delete("tblwordextras", "deckid=? ", new String[]{String.valueOf(deck.Id)});
        db.delete("tblexerciseitemsextras", "deckid=? ", new String[]{String.valueOf(deck.Id)});
        db.delete("tblexerciseresults", "deckid=? ", new String[]{String.valueOf(deck.Id)});
        db.delete("tblexamresults", "deckid=? ", new String[]{String.valueOf(deck.Id)});
        db.close();
    }

    public static void insertExamResult(FragmentActivity activity, Chapter chapter, int examType, int total, int answered, long duration) {
        UserDbHelper helper = openHelper(activity);
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("deckid", chapter.deck.Id);
        values.put("chapterid", chapter.chapterId);
        values.put("examtype", examType);
        values.put("totalcount", total);
        values.put("answercount", answered);
        // The timestamp is taken from Clock at insert time. getExamAnswerCount orders by it to
        // pick the newest result.
        values.put("timestamp", Clock.currentTimeMillis());
        values.put("duration", duration);

        db.insert("tblexamresults", null, values);
        db.close();
    }

    public static void saveExerciseItemAnswer(Context context, ExerciseItem exerciseItem, boolean isAnswered) {
        UserDbHelper helper = openHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        // An answered item is stored as 1 and an unanswered one as 2, not 0.
        values.put("answered", isAnswered ? 1 : 2);

        // Works as an upsert. A lookup on deck, exercise and item id decides between updating the
        // existing row's answered value and inserting a full new row.
        Cursor cursor = db.query("tblexerciseitemsextras", new String[]{"exerciseitemId"},
                "deckid=? and exerciseId=? and exerciseitemId=?",
                new String[]{String.valueOf(exerciseItem.getDeck().Id),
                        String.valueOf(exerciseItem.exercise.id),
                        String.valueOf(exerciseItem.id)}, null, null, null);
        boolean update = cursor.getCount() > 0;
        cursor.close();

        if (update) {
            db.update("tblexerciseitemsextras", values, "deckid=? and exerciseId=? and exerciseitemId=?",
                    new String[]{String.valueOf(exerciseItem.getDeck().Id),
                            String.valueOf(exerciseItem.exercise.id),
                            String.valueOf(exerciseItem.id)});
        } else {
            // Only a new row needs the key columns and chapterId. An update changes answered
            // alone.
            values.put("deckid", exerciseItem.getDeck().Id);
            values.put("chapterId", exerciseItem.exercise.chapterId);

            values.put("exerciseitemId", exerciseItem.id);
            values.put("exerciseId", exerciseItem.exercise.id);
            db.insert("tblexerciseitemsextras", null, values);
        }

        db.close();
    }

    public static void insertExerciseResult(FragmentActivity activity, Exercise exercise, int total, int answered, long duration) {
        UserDbHelper helper = openHelper(activity);
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The deck id is reached through the exercise's chapter, while chapterId is read from the
        // exercise itself.
        values.put("deckid", exercise.chapter.deck.Id);
        values.put("chapterId", exercise.chapterId);
        values.put("exerciseId", exercise.id);
        values.put("totalcount", total);
        values.put("answercount", answered);
        values.put("timestamp", Clock.currentTimeMillis());
        values.put("duration", duration);

        db.insert("tblexerciseresults", null, values);
        db.close();
    }

    /**
     * Uses the caller's open database and does not close it. It matches on deck id and word id
     * only, not on chapter.
     */
    public static boolean wordExtraExists(SQLiteDatabase db, FlashcardItem flashcardItem) {
        Cursor cursor = db.query("tblwordextras", new String[]{"wordid"}, "deckid=? and wordid=?",
                new String[]{String.valueOf(flashcardItem.chapter.deck.Id),
                        String.valueOf(flashcardItem.id)}, null,
                null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

}
