/*
 * For a deck id that DeckDao knows, builds the files that installing a deck leaves behind. write()
 * loads the deck list and looks the deck up, then creates the deck's directory and a data.db with
 * six tables. It fills those tables with one chapter made of the WORDS pairs. It registers the
 * deck through DeckDao.insertDeck last and returns the Deck, so callers can open its screens.
 */
package com.calrirel.picodic.flashcard;

import android.database.sqlite.SQLiteDatabase;

import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.flashcard.entity.Deck;

import java.io.File;

import ir.tapsell.plus.CardLoader;
import ir.tapsell.plus.DeckDao;

/**
 * A deck as a finished install leaves it (the download itself needs the deck key, which only the
 * native security check hands out): its data.db in files/flashcards/ID/ and its row in mydecks.db.
 * One chapter of four words with plain-text tables only (tblinfo, tblchapters, tblwords,
 * tblexamples); no images or sounds, and its readings and exercises (tables that the chapter
 * screen reads) are empty.
 */
final class InstalledDeck {

    /**
     * Each pair is a word and its translation; pair i becomes word id i + 1 in chapter 1.
     */
    static final String[][] WORDS = {
            {"apple", "سیب"}, {"house", "خانه"}, {"river", "رود"}, {"window", "پنجره"},
    };

    static Deck write(PicodicApp app, int deckId) {
        DeckDao.loadDecks(app);
        Deck deck = DeckDao.getDeck(deckId);
        // The directory is derived from the Deck object, so deckId must be one that loadDecks has
        // loaded.
        File dir = new File(CardLoader.getDeckDirectory(deck));
        // mkdirs returns false when the directory already exists; a data.db left there would make
        // the create statements below fail.
        dir.mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "data.db"), null);
        db.execSQL("create table tblinfo (versionCode integer, data text, formatVersion integer)");
        db.execSQL("create table tblchapters (id integer, caption text, wordcount integer, picture text, parentid integer)");
        db.execSQL("create table tblwords (id integer, chapterid integer, word text, pronounce text, mean text,"
                + " translate text, brieftranslate text, pronounce2 text, pos text)");
        db.execSQL("create table tblexamples (wordid integer, content text, translate text)");
        db.execSQL("create table tblReading (id integer, chapterid integer, content blob, translate blob, orders integer)");
        db.execSQL("create table tblexercises (id integer, chapterid integer, caption text, type integer, description text)");
        // tblinfo holds versionCode 2 and formatVersion 1; the JSON flags match the content, e.g.
        // hasImage false with the empty picture column, and hasReading false with the empty
        // tblReading.
        db.execSQL("insert into tblinfo values (2, ?, 1)", new Object[]{"{\"langWord\":\"en\",\"langTranslate\":\"fa\","
                + "\"hasImage\":false,\"hasExample\":true,\"hasMean\":true,\"hasReading\":false,\"hasReadingSound\":false,"
                + "\"hasDialect\":false,\"hasMakeSentenceExam\":false,\"hasTopic\":false,\"hasIdiom\":false,\"dialects\":[],"
                + "\"hasPos\":true,\"encrypted\":false,\"hasExercise\":false}"});
        // The chapter has id 1, parent 0 and wordcount WORDS.length, 4, matching the rows inserted
        // below.
        db.execSQL("insert into tblchapters values (1, 'Lesson 1', ?, '', 0)", new Object[]{WORDS.length});
        for (int i = 0; i < WORDS.length; i++) {
            // Each row gets mean "<word> (noun)", the translation as both translate and
            // brieftranslate, pos 'n' and empty pronunciations, e.g. row 1 is (1, 1, apple, '',
            // apple (noun), ...).
            db.execSQL("insert into tblwords values (?, 1, ?, '', ?, ?, ?, '', 'n')",
                    new Object[]{i + 1, WORDS[i][0], WORDS[i][0] + " (noun)", WORDS[i][1], WORDS[i][1]});
            // One example per word, keyed by the same word id, with the word's translation as its
            // translation.
            db.execSQL("insert into tblexamples values (?, ?, ?)", new Object[]{i + 1, "I see a " + WORDS[i][0] + ".", WORDS[i][1]});
        }
        db.close();
        // The row in mydecks.db is written last, after the deck's files exist.
        DeckDao.insertDeck(app, deck);
        return deck;
    }
}
