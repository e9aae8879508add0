/*
 * Opens a deck's read-only database under the flashcards path and turns its rows into Chapter,
 * FlashcardItem, HeaderEntry and Exercise objects. Methods that take a database use the caller's
 * open handle and leave it open; loadChapterCards, findById and findByWord open and close their
 * own. Card rows are always read through WORD_COLUMNS, so fillItem's column indexes depend on that
 * select list.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.collection.SimpleArrayMap;

import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.flashcard.entity.DeckInfo;

import java.util.ArrayList;

/**
 * Reads a deck's own database (data.db in the deck's folder): chapters (tblchapters), cards
 * (tblwords) and exercises (tblexercises).
 */
public final class CardLoader {

    /**
     * Deck images already decoded for the review screen; cleared when a review starts.
     */
    public static final SimpleArrayMap imageCache = new SimpleArrayMap();

    /**
     * DeckInfo of each deck, keyed by the deck's Id (filled by Deck.getInfo).
     */
    public static final SimpleArrayMap deckInfoCache = new SimpleArrayMap();

    /**
     * Base-form helper for card lookups by word.
     */
    public static final WordNormalizer wordNormalizer = WordNormalizer.instance;

    /**
     * fillItem reads columns by position, not by name, so reordering or inserting columns here
     * shifts every field it fills.
     */
    private static final String WORD_COLUMNS = "select id,chapterid,word as word1,pronounce,mean,translate,brieftranslate,pronounce2,pos from tblwords";

    private CardLoader() {
    }

    public static String getDeckDirectory(Deck deck) {
        return FileUtils.joinPath(StoragePaths.getFlashcardsPath(), String.valueOf(deck.Id));
    }

    public static SQLiteDatabase openDatabase(Deck deck) {
        // Opening throws if data.db is missing. NO_LOCALIZED_COLLATORS skips the locale collator
        // setup, which would otherwise write to the read-only file.
        return SQLiteDatabase.openDatabase(FileUtils.joinPath(getDeckDirectory(deck), "data.db"), null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    public static SQLiteDatabase openDatabase(Chapter chapter) {
        return openDatabase(chapter.deck);
    }

    /**
     * Loads the deck's info (tblinfo) into the cache, so later screens read it without opening
     * the database again.
     */
    public static void prepareDeck(Context context, Deck deck) {
        // getInfo is called only for its caching effect; the returned info is discarded.
        deck.getInfo(context);
    }

    /**
     * A chapter row of the deck, or null when the deck has no chapter with that id.
     */
    public static Chapter loadChapter(SQLiteDatabase db, Deck deck, int chapterId) {
        Cursor cursor = db.rawQuery("select id,caption,wordcount,picture,parentid from tblchapters where id=?", new String[]{String.valueOf(chapterId)});
        try {
            // With no matching row the result is null, which readCard replaces with a chapter that
            // holds only its id.
            if (!cursor.moveToFirst()) {
                return null;
            }
            Chapter chapter = new Chapter(deck);
            chapter.chapterId = cursor.getInt(0);
            chapter.title = cursor.getString(1);
            chapter.position = cursor.getInt(2);
            chapter.imageId = cursor.getString(3);
            chapter.flags = cursor.getInt(4);
            return chapter;
        } finally {
            // The finally block closes the cursor on both the null return and the normal return.
            cursor.close();
        }
    }

    /**
     * Fills a card from a row of WORD_COLUMNS (id, chapterid, word, pronounce, mean, translate,
     * brieftranslate, pronounce2, pos).
     */
    public static void fillItem(Cursor cursor, FlashcardItem item, DeckInfo info) {
        // Indexes follow WORD_COLUMNS: 0 id, 1 chapterid, 2 word1, 3 pronounce, 4 mean, 5
        // translate, 7 pronounce2, 8 pos.
        item.id = cursor.getInt(0);
        item.deckId = cursor.getInt(1);
        item.subtitle = cursor.getString(2);
        item.primaryLabel = cursor.getString(3);
        item.title = cursor.getString(4);
        item.rawText = cursor.getString(5);
        item.secondaryLabel = cursor.getString(7);
        // pos is read when no info is loaded or when the info says the deck has it; otherwise
        // language keeps its earlier value.
        if (info == null || info.hasPos) {
            item.language = cursor.getString(8);
        }
    }

    /**
     * The chapter's cards in database order; shuffled asks for a random order.
     */
    public static ArrayList<FlashcardItem> loadChapterCards(Context context, Chapter chapter, boolean shuffled) {
        ArrayList<FlashcardItem> items = new ArrayList<>();
        DeckInfo info = chapter.deck.getInfo(context);
        SQLiteDatabase db = openDatabase(chapter);
        // order by random() lets SQLite shuffle inside the query, giving a new random order on
        // each shuffled call.
        Cursor cursor = db.rawQuery(WORD_COLUMNS + " where chapterid=?" + (shuffled ? " order by random()" : ""),
                new String[]{String.valueOf(chapter.chapterId)});
        while (cursor.moveToNext()) {
            FlashcardItem item = new FlashcardItem(chapter);
            fillItem(cursor, item, info);
            items.add(item);
        }
        // Both are closed here because this method opened the database itself.
        cursor.close();
        db.close();
        return items;
    }

    /**
     * A card of the deck read through an open deck database, or null when there is none.
     */
    public static FlashcardItem getFavoriteCard(Context context, SQLiteDatabase db, Deck deck, int wordId) {
        // This lookup uses the caller's database and leaves it open, unlike findById, which opens
        // and closes its own.
        return readCard(context, db, deck, " where id=?", String.valueOf(wordId));
    }

    public static FlashcardItem findById(Context context, Deck deck, int wordId) {
        SQLiteDatabase db = openDatabase(deck);
        try {
            return readCard(context, db, deck, " where id=?", String.valueOf(wordId));
        } finally {
            db.close();
        }
    }

    /**
     * The card whose word matches, ignoring case, or null.
     */
    public static FlashcardItem findByWord(Context context, Deck deck, String word) {
        SQLiteDatabase db = openDatabase(deck);
        try {
            // SQLite's nocase folds only ASCII letters, so non-Latin words must match exactly;
            // limit 1 takes the first of any duplicate words.
            return readCard(context, db, deck, " where word=? collate nocase limit 1", word);
        } finally {
            db.close();
        }
    }

    /**
     * The shared lookup runs WORD_COLUMNS with the given where clause and one bind argument, and
     * builds a card from the first row only.
     */
    private static FlashcardItem readCard(Context context, SQLiteDatabase db, Deck deck, String where, String arg) {
        Cursor cursor = db.rawQuery(WORD_COLUMNS + where, new String[]{arg});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The chapter is read from the same open database so the card carries its chapter
            // fields; a missing chapter row falls back to a Chapter holding only the id.
            Chapter chapter = loadChapter(db, deck, cursor.getInt(1));
            if (chapter == null) {
                chapter = new Chapter(deck);
                chapter.chapterId = cursor.getInt(1);
            }
            FlashcardItem item = new FlashcardItem(chapter);
            fillItem(cursor, item, deck.getInfo(context));
            return item;
        } finally {
            cursor.close();
        }
    }

    /**
     * The example sentences of a card (tblexamples of the deck database): name is the sentence,
     * value its translation.
     */
    public static ArrayList<HeaderEntry> loadHeaderEntries(SQLiteDatabase db, FlashcardItem item) {
        ArrayList<HeaderEntry> entries = new ArrayList<>();
        // There is no order by, so examples come back in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery("select content,translate from tblexamples where wordid=?", new String[]{String.valueOf(item.id)});
        while (cursor.moveToNext()) {
            HeaderEntry entry = new HeaderEntry();
            entry.name = cursor.getString(0);
            entry.value = cursor.getString(1);
            // source links each example back to the card it belongs to.
            entry.source = item;
            entries.add(entry);
        }
        cursor.close();
        // Only the cursor is closed; db stays open for the caller.
        return entries;
    }

    /**
     * The chapter's exercises (tblexercises of the deck database); userDb holds the answers.
     */
    public static ArrayList<Exercise> loadExercises(SQLiteDatabase cardDb, SQLiteDatabase userDb, Chapter chapter) {
        ArrayList<Exercise> exercises = new ArrayList<>();
        Cursor cursor = cardDb.rawQuery("select id,chapterid,caption,type,description from tblexercises where chapterid=?", new String[]{String.valueOf(chapter.chapterId)});
        while (cursor.moveToNext()) {
            Exercise exercise = new Exercise();
            exercise.id = cursor.getInt(0);
            exercise.chapterId = cursor.getInt(1);
            exercise.chapter = chapter;
            exercise.title = cursor.getString(2);
            exercise.type = cursor.getInt(3);
            exercise.description = cursor.getString(4);
            exercises.add(exercise);
        }
        cursor.close();
        for (Exercise exercise : exercises) {
            // Each exercise needs two more queries: the item total from the deck database and the
            // answered count from userDb, whose rows are keyed by both deck id and exercise id.
            Cursor count = cardDb.rawQuery("select count(*) from tblexerciseitems where exerciseId=?", new String[]{String.valueOf(exercise.id)});
            if (count.moveToFirst()) exercise.itemCount = count.getInt(0);
            count.close();
            // Only items marked answered=1 are counted; for example, 10 items with 4 answered give
            // itemCount 10 and answeredCount 4.
            Cursor answered = userDb.rawQuery("select count(*) from tblexerciseitemsextras where deckid=? and exerciseId=? and answered=1",
                    new String[]{String.valueOf(chapter.deck.Id), String.valueOf(exercise.id)});
            if (answered.moveToFirst()) exercise.answeredCount = answered.getInt(0);
            answered.close();
        }
        return exercises;
    }
}
